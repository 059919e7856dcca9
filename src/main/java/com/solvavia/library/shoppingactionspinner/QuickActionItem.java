package com.solvavia.library.shoppingactionspinner;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickActionPopup: an action id with a title, an icon, or both.
 */
public class QuickActionItem {

	private final int mActionId;
	private final String mTitle;
	private final Drawable mIcon;

	/**
	 * @param icon may be null for a title-only item
	 */
	public QuickActionItem(int actionId, String title, Drawable icon) {
		mActionId = actionId;
		mTitle = title;
		mIcon = icon;
	}

	public QuickActionItem(int actionId, Drawable icon) {
		this(actionId, null, icon);
	}

	public int getActionId() {
		return mActionId;
	}

	public String getTitle() {
		return mTitle;
	}

	public Drawable getIcon() {
		return mIcon;
	}
}
