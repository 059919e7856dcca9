/*
 * Placeholder view that fills itself from the view_empty_list_product layout through
 * AndroidUtils.getView when constructed; it has no state or methods of its own.
 */
package com.solvavia.shoppinglover.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.helper.AndroidUtils;

@SuppressLint("NewApi")
public class ViewEmptyListProduct extends LinearLayout {

	public ViewEmptyListProduct(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewEmptyListProduct(Context context) {
		super(context);
		init();
	}

	private void init() {
		AndroidUtils.getView(getContext(), R.layout.view_empty_list_product,
				this);
	}

}
