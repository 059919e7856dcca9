/*
 * Lists two share options, the Facebook entry and an "other" entry, each drawn with its label and
 * an icon chosen by position.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;

public class AdapterShareShoppingItem extends ZooAdapter {

	/**
	 * Position of the Facebook entry; every other position gets the generic icon.
	 */
	public static final int SHARE_WITH_FACEBOOK = 0;
	private Context mContext;

	public AdapterShareShoppingItem(Context context) {
		super(context, 0, 0);
		// Labels are added in this order, so the Facebook label lands at SHARE_WITH_FACEBOOK.
		String option[] = { context.getString(R.string.share_with_facebook), context.getString(R.string.other) };
		mContext = context;
		for (int i = 0; i < option.length; i++) {
			this.add(option[i]);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created once per inflated row and read back from the tag when the view is
		// recycled.
		if (convertView == null) {
			convertView = AndroidUtils.getView(mContext, R.layout.item_actions_share);
			holder = new ViewHolder();
			holder.mImgIcon = (ImageView) convertView.findViewById(R.id.img_icon_share);
			holder.mTxtTypeShare = (TextView) convertView.findViewById(R.id.txt_name_type_share);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items are the label strings added in the constructor, so the cast to CharSequence holds.
		holder.mTxtTypeShare.setText((CharSequence) getItem(position));
		if (position == SHARE_WITH_FACEBOOK) {
			holder.mImgIcon.setImageResource(R.drawable.facebook);
		} else {
			holder.mImgIcon.setImageResource(R.drawable.other);
		}
		return convertView;
	}

	private static class ViewHolder {
		private ImageView mImgIcon;
		private TextView mTxtTypeShare;
	}
}
