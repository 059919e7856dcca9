/*
 * Button that, on a long press, forwards the press to an optional extra listener and then toasts
 * its content description. That description can come from a layout attribute read at construction.
 * The button is its own long-click listener, so extra handling goes through
 * setMyOnLongClickListener.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooToast;

/**
 * Button to display Toast when user long tap on {@link ToastButton}
 */
public class ToastButton extends Button implements View.OnLongClickListener {
	public ToastButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefault(attrs);
		initOnLongClick();
	}

	/**
	 * Get bubble text from xml
	 * 
	 * @param attrs AttributeSet
	 */
	private void initDefault(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToastButton, 0, 0);
		if (a != null) {
			if (a.hasValue(0)) {
				// The attribute holds a string resource id, resolved into the content description
				// the long press shows.
				setContentDescription(getContext().getString(a.getResourceId(0, 0)));
			}
			a.recycle();
		}
	}

	private void initOnLongClick() {
		setOnLongClickListener(this);
	}

	private View.OnLongClickListener mLongClickListener;

	public void setMyOnLongClickListener(View.OnLongClickListener l) {
		mLongClickListener = l;
	}

	@Override
	public boolean onLongClick(View v) {
		if (mLongClickListener != null) {
			mLongClickListener.onLongClick(ToastButton.this);
		}

		if (getContext() != null && getContentDescription() != null && !getContentDescription().equals("")) {
			ZooToast.makeText(getContext(), getContentDescription(), Toast.LENGTH_SHORT).show();
		}
		// False leaves the press unconsumed, so the view may still show a context menu.
		return false;
	}
}
