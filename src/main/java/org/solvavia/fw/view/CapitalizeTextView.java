/*
 * Upper-cases text set on this font-aware view, using the default locale, before the parent stores
 * it.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * CapitalizeTextView to convert all letter to Upper
 * 
 */
public class CapitalizeTextView extends CustomFontTextView{

	public CapitalizeTextView(Context context) {
		this(context, null);
	}

	public CapitalizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// Null passes through; other text becomes a plain String, so spans are lost.
		super.setText(text == null ? null : text.toString().toUpperCase(Locale.getDefault()), type);
	}
}
