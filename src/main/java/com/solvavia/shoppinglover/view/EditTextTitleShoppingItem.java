/*
 * Text field that registers a ShoppingTextWatcher on itself during construction and, whenever that
 * watcher's onTextRelease runs, calls the OnTextChangeListener if one is set.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solvavia.shoppinglover.utils.ShoppingTextWatcher;

import org.solvavia.fw.view.CustomFontEditText;

public class EditTextTitleShoppingItem extends CustomFontEditText {

	public EditTextTitleShoppingItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public EditTextTitleShoppingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EditTextTitleShoppingItem(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		addTextChangedListener(mTxtWatcher);
	}

	private OnTextChangeListener mOnTextChangeListener;

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.mOnTextChangeListener = listener;
	}

	/**
	 * Field initializers run before the rest of each constructor, so the watcher exists when
	 * initView registers it; super.onTextRelease keeps the base watcher's own behavior before the
	 * listener is called.
	 */
	private final ShoppingTextWatcher mTxtWatcher = new ShoppingTextWatcher() {

		@Override
		public void onTextRelease() {
			super.onTextRelease();
			if (mOnTextChangeListener != null) {
				mOnTextChangeListener.onTextChanged();
			}
		}
	};

	public interface OnTextChangeListener {
		void onTextChanged();
	}

}
