package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

/**
 * {@link CustomFontRadioButton} to set font for {@link RadioButton}
 * 
 */
public class CustomFontRadioButton extends RadioButton {

	public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaultValues(context, attrs);
	}

	public CustomFontRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaultValues(context, attrs);
	}

	/**
	 * No attributes here, so the default typeface is kept.
	 */
	public CustomFontRadioButton(Context context) {
		super(context);
	}

	/**
	 * Read custom text style which was set in .xml layout file
	 * 
	 * @param ctx
	 * @param attrs
	 */
	private void initDefaultValues(Context ctx, AttributeSet attrs) {
		TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
		if (a != null) {
			// The font name comes from ZooTextView's first attribute; the layout editor preview
			// keeps the default typeface.
			if (!isInEditMode() && a.hasValue(0)) {
				String customFont = a.getString(0);
				setTypeface(FontUtils.getInstance(ctx).getTypeFace(customFont));
			}
			// Recycled whether or not a font was found.
			a.recycle();
		}
	}

}
