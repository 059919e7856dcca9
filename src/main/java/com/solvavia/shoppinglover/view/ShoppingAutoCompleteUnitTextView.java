/*
 * Unit field whose dropdown suggests entries from the suggest_unit string array, showing matches
 * from the first typed character.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.adapter.AdapterSuggestionUnit;

import java.util.ArrayList;
import java.util.Arrays;

public class ShoppingAutoCompleteUnitTextView extends AutoCompleteTextView {

	private ArrayAdapter<String> mAdapter;

	public ShoppingAutoCompleteUnitTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ShoppingAutoCompleteUnitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShoppingAutoCompleteUnitTextView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Always false, so the check in initView never skips the adapter setup.
	 */
	@Override
	public boolean isInEditMode() {
		return false;
	}

	private void initView() {
		if (!isInEditMode()) {
			// Copied into an ArrayList, which, unlike the fixed-size Arrays.asList view, can be
			// resized by the adapter.
			ArrayList<String> unitList = new ArrayList<String>(
					Arrays.asList(getContext().getResources().getStringArray(
							R.array.suggest_unit)));
			mAdapter = new AdapterSuggestionUnit<String>(getContext(),
					android.R.layout.simple_dropdown_item_1line, unitList);
			// Threshold 1: suggestions appear after one character instead of the default two.
			setThreshold(1);
			setAdapter(mAdapter);
			setSingleLine();
		}

	}

}
