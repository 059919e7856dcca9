/*
 * LinearLayout subclass that adds no behavior; both constructors only pass through to the
 * superclass.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListDetailsView extends LinearLayout {

	public ListDetailsView(Context context) {
		super(context);
	}

	public ListDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
