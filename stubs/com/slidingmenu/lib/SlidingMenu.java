// Stand-in for the SlidingMenu library (jfeinstein10, old package com.slidingmenu.lib), which no registry serves.
// A working replacement: the behind view sits to the left of the content ("above") and is shown beside it
// while the menu is open, hidden while it is closed. No dragging, shadow or fade.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mBehind;
	private int mBehindOffset;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;

	public SlidingMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public void setContent(View view) {
		addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void setMenu(View view) {
		mBehind = view;
		mBehind.setVisibility(GONE);
		addView(mBehind, 0, new LinearLayout.LayoutParams(behindWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void toggle() {
		if (mBehind.getVisibility() == VISIBLE) {
			mBehind.setVisibility(GONE);
			if (mCloseListener != null) {
				mCloseListener.onClose();
			}
		} else {
			mBehind.setVisibility(VISIBLE);
			if (mOpenListener != null) {
				mOpenListener.onOpen();
			}
		}
	}

	/** The behind view is the screen's width less this many pixels. */
	public void setBehindOffset(int px) {
		mBehindOffset = px;
		if (mBehind != null) {
			mBehind.getLayoutParams().width = behindWidth();
			mBehind.requestLayout();
		}
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	private int behindWidth() {
		return getResources().getDisplayMetrics().widthPixels - mBehindOffset;
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowWidth(int px) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}
}
