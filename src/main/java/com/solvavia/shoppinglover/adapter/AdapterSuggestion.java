/*
 * Shows suggestion strings, one per row; the suggestion layout is inflated only when no view is
 * recycled, and its TextView is kept as the view tag so later binds only set the text; each item
 * must be a CharSequence.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;

public class AdapterSuggestion extends ZooAdapter {

	public AdapterSuggestion(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		if (convertView == null) {
			convertView = AndroidUtils.getView(getContext(), R.layout.item_suggestion_adapter);
			txt = (TextView) convertView.findViewById(R.id.txt_item_suggestion);
			convertView.setTag(txt);
		} else {
			txt = (TextView) convertView.getTag();
		}
		txt.setText((CharSequence) getItem(position));
		return convertView;
	}
}
