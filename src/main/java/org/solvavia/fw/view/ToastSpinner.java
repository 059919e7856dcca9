/*
 * Spinner that, on a long press, calls an optional extra listener and then toasts its content
 * description when one is set; it is built only through the attribute constructor.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import org.solvavia.fw.core.ZooToast;

/**
 * Spinner(ComboBox) to display {@link Toast} when user long tab
 * 
 */
public class ToastSpinner extends Spinner implements View.OnLongClickListener {
	public ToastSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefault(attrs);
		initOnLongClick();
	}

	/**
	 * Reads nothing, so the toast text is only what the view's content description already holds.
	 */
	private void initDefault(AttributeSet attrs) {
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
			mLongClickListener.onLongClick(ToastSpinner.this);
		}

		if (getContext() != null && getContentDescription() != null && !getContentDescription().equals("")) {
			ZooToast
				.makeText(getContext(), getContentDescription(), Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the press to default handling.
		return false;
	}
}
