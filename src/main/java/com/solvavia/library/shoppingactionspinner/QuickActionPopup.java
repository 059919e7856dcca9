package com.solvavia.library.shoppingactionspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup window listing action items, vertically or horizontally, below its anchor, or above it
 * when there is more room there.
 */
public class QuickActionPopup {

	public static interface OnActionItemClickListener {
		public abstract void onItemClick(QuickActionPopup source, int pos, int actionId);
	}

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int mOrientation;
	private final LayoutInflater mInflater;
	private final PopupWindow mWindow;
	private final View mRootView;
	private final ViewGroup mTracks;
	private OnActionItemClickListener mListener;
	private int mBackgroundDropUp = R.drawable.menu_dropup_panel_holo_dark;
	private int mBackgroundDropDown = R.drawable.menu_dropdown_panel_holo_dark;
	private boolean mFixWidthAnchor;

	/**
	 * @param orientation HORIZONTAL or VERTICAL
	 */
	public QuickActionPopup(Context context, int orientation, OnActionItemClickListener listener) {
		mOrientation = orientation;
		mListener = listener;
		mInflater = LayoutInflater.from(context);
		mRootView = mInflater.inflate(orientation == HORIZONTAL ? R.layout.popup_horizontal : R.layout.popup_vertical, null);
		mTracks = (ViewGroup) mRootView.findViewById(R.id.tracks);

		mWindow = new PopupWindow(context);
		mWindow.setContentView(mRootView);
		// A background is needed for a touch outside to dismiss the window; the panel drawable is
		// set on the content.
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Backgrounds of the panel when shown above and below the anchor
	 */
	public void setBackgroundResources(int dropUpResId, int dropDownResId) {
		mBackgroundDropUp = dropUpResId;
		mBackgroundDropDown = dropDownResId;
	}

	/**
	 * When true the popup is as wide as its anchor
	 */
	public void setFixWidthArchor(boolean fixWidth) {
		mFixWidthAnchor = fixWidth;
	}

	/**
	 * Add an item after the others; its position is its index in the popup
	 */
	public void addActionItem(QuickActionItem item) {
		View container = mInflater.inflate(mOrientation == HORIZONTAL ? R.layout.action_item_horizontal
				: R.layout.action_item_vertical, mTracks, false);
		ImageView icon = (ImageView) container.findViewById(R.id.iv_icon);
		TextView title = (TextView) container.findViewById(R.id.tv_title);

		if (item.getIcon() != null) {
			icon.setImageDrawable(item.getIcon());
		} else {
			icon.setVisibility(View.GONE);
		}
		if (item.getTitle() != null) {
			title.setText(item.getTitle());
		} else {
			title.setVisibility(View.GONE);
		}

		final int pos = mTracks.getChildCount();
		final int actionId = item.getActionId();
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(QuickActionPopup.this, pos, actionId);
				}
				mWindow.dismiss();
			}
		});
		mTracks.addView(container);
	}

	/**
	 * Remove all items
	 */
	public void removeAllView() {
		mTracks.removeAllViews();
	}

	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int anchorLeft = location[0];
		int anchorTop = location[1];
		int anchorBottom = anchorTop + anchor.getHeight();

		DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// Measured with the drop-down background, whose padding counts in the size.
		mRootView.setBackgroundResource(mBackgroundDropDown);
		int width = mFixWidthAnchor ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
		mRootView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRootView.measure(mFixWidthAnchor ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int rootWidth = mRootView.getMeasuredWidth();
		int rootHeight = mRootView.getMeasuredHeight();

		// Below the anchor unless it does not fit there and there is more room above.
		int spaceAbove = anchorTop;
		int spaceBelow = screenHeight - anchorBottom;
		boolean onTop = rootHeight > spaceBelow && spaceAbove > spaceBelow;
		int height = Math.min(rootHeight, onTop ? spaceAbove : spaceBelow);

		if (onTop) {
			mRootView.setBackgroundResource(mBackgroundDropUp);
		}
		mWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
		mWindow.setWidth(rootWidth);
		mWindow.setHeight(height);

		// Left edge on the anchor's, moved left if the popup would leave the screen.
		int x = Math.max(0, Math.min(anchorLeft, screenWidth - rootWidth));
		int y = onTop ? anchorTop - height : anchorBottom;
		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}
}
