package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

/**
 * Display string in a text view with the font set in the layout's custom attribute.
 */
public class CustomFontTextView extends AutoResizeTextView {

	/**
	 * Views built in code keep the default typeface, including subclasses that use this
	 * constructor.
	 */
	public CustomFontTextView(Context context) {
		super(context);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaultValues(context, attrs);
	}

	/**
	 * Read custom text style which was set in .xml layout file
	 * 
	 * @param ctx
	 * @param attrs
	 */
	private void initDefaultValues(Context ctx, AttributeSet attrs) {
		// Returning before obtainStyledAttributes keeps the layout editor preview from loading
		// fonts.
		if (isInEditMode()) {
			return;
		} else {
			TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
			if (a != null) {
				if (a.hasValue(0)) {
					String customFont = a.getString(0);
					setTypeface(FontUtils.getInstance(ctx).getTypeFace(customFont));
				}
				a.recycle();
			}
		}
	}
}
