/*
 * Image button that, on a long press, calls an optional extra listener and then toasts its content
 * description. Both constructors make it its own long-click listener, so callers add handling with
 * setMyOnLongClickListener.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import org.solvavia.fw.core.ZooToast;

/**
 * ImageButton to display Toast when long tap to {@link ToastImageButton}
 */
public class ToastImageButton extends ImageButton implements View.OnLongClickListener {

	public ToastImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOnLongClick();
	}

	public ToastImageButton(Context context) {
		super(context);
		initOnLongClick();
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
			mLongClickListener.onLongClick(ToastImageButton.this);
		}

		// A null or empty description skips the toast; the extra listener has already run by then.
		if (getContext() != null && getContentDescription() != null && !getContentDescription().equals("")) {
			ZooToast.makeText(getContext(), getContentDescription(), Toast.LENGTH_SHORT).show();
		}
		// Unconsumed, so default long-press handling may follow.
		return false;
	}
}
