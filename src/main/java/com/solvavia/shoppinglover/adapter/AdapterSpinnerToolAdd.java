/*
 * Feeds a spinner of tools from an array of items, using one row layout for both the closed view
 * and the drop-down rows. Each row's TextView is cached as the view tag. Drop-down rows set the
 * item's text, while getView does not set it. A listener with onVoidSelected and onBarcodeSelected
 * callbacks can be stored through setOnSelectToolListener.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;

public class AdapterSpinnerToolAdd extends ZooAdapter {
	private OnSelectToolListener mOnSelectToolListener;

	public AdapterSpinnerToolAdd(Context context) {
		super(context);
	}

	/**
	 * Appends each element in order and refreshes once at the end; existing items are kept, so a
	 * second call adds the entries again.
	 */
	@Override
	public void addAll(Object[] list) {
		for (int i = 0; i < list.length; i++) {
			this.add(list[i]);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		if (convertView == null) {
			convertView = AndroidUtils.getView(getContext(), R.layout.item_dropdown_spinner_select_tool);
			txt = (TextView) convertView.findViewById(R.id.txt_tool_add_product);
			// The TextView itself is the tag, so recycled rows skip findViewById.
			convertView.setTag(txt);
		} else {
			txt = (TextView) convertView.getTag();
		}
		setDrawableForTextView(txt, position);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		if (convertView == null) {
			convertView = AndroidUtils.getView(getContext(), R.layout.item_dropdown_spinner_select_tool);
			txt = (TextView) convertView.findViewById(R.id.txt_tool_add_product);
			convertView.setTag(txt);
		} else {
			txt = (TextView) convertView.getTag();
		}

		// Each item must be a CharSequence, or this cast throws.
		txt.setText((CharSequence) getItem(position));

		setDrawableForTextView(txt, position);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnSelectToolListener != null) {
				}
			}
		});

		return convertView;
	}

	private void setDrawableForTextView(TextView txt, int position) {
	}

	public void setOnSelectToolListener(OnSelectToolListener listener) {
		this.mOnSelectToolListener = listener;
	}

	public interface OnSelectToolListener {
		void onVoidSelected();
		void onBarcodeSelected();
	}
}
