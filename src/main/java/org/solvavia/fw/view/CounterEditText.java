package org.solvavia.fw.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Extend class {@link CustomFontEditText} to implement counting function.
 */
public class CounterEditText extends CustomFontEditText {
	/**
	 * Interface to pass counting value for listener
	 */
	public interface OnCountingListener {
		/**
		 * Counting action
		 * 
		 * @param v View
		 * @param lenght Length of characters
		 */
		void onCounting(View v, int lenght);
	}

	/**
	 * Reports the full text length after each edit, not the number of characters changed.
	 */
	private class CounterWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mOnCountingListener != null) {
				mOnCountingListener.onCounting(CounterEditText.this, s.length());
			}
		}

	}
	private OnCountingListener mOnCountingListener;

	public CounterEditText(Context context) {
		super(context);
		addTextChangedListener(new CounterWatcher());
	}

	public CounterEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addTextChangedListener(new CounterWatcher());
	}

	public CounterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new CounterWatcher());
	}

	/**
	 * Set text for view and notify the counting listener
	 * 
	 * @param text Default characters
	 * @param type Buffer type
	 */
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		// The listener is still null while the superclass constructor sets text, so those calls
		// report nothing; null text is reported as length 0.
		if (mOnCountingListener != null) {
			if (text != null) {
				mOnCountingListener.onCounting(this, text.length());
			} else {
				mOnCountingListener.onCounting(this, 0);
			}
		}
	}

	/**
	 * Pass null to stop counting callbacks.
	 */
	public void setOnCountingListener(OnCountingListener mCountingListener) {
		mOnCountingListener = mCountingListener;
	}
}
