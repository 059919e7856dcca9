package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.solvavia.fw.R;

/**
 * Text view that shrinks its text size until the text fits its width and height, when the
 * auto_resize attribute is true. The size set on the view is the largest one used.
 */
public class AutoResizeTextView extends TextView {

	/**
	 * Smallest text size in pixels
	 */
	private static final float MIN_TEXT_SIZE = 8;

	private boolean mAutoResize;
	private float mMaxTextSize;

	public AutoResizeTextView(Context context) {
		super(context);
		mMaxTextSize = getTextSize();
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxTextSize = getTextSize();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
		mAutoResize = a.getBoolean(R.styleable.ZooTextView_auto_resize, false);
		a.recycle();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		mMaxTextSize = getTextSize();
		resizeText(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeText(w, h);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		resizeText(getWidth(), getHeight());
	}

	/**
	 * Use the largest size, from the set one down to MIN_TEXT_SIZE, at which the text fits
	 */
	private void resizeText(int width, int height) {
		// Also false while TextView's constructor sets the first text.
		if (!mAutoResize) {
			return;
		}
		int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
		CharSequence text = getText();
		if (availableWidth <= 0 || availableHeight <= 0 || text.length() == 0) {
			return;
		}

		TextPaint paint = new TextPaint(getPaint());
		float size = mMaxTextSize;
		while (size > MIN_TEXT_SIZE) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
			// A word wider than the view is broken over lines, so it counts against the line limit.
			if (layout.getHeight() <= availableHeight
					&& (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines())) {
				break;
			}
			size--;
		}
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, MIN_TEXT_SIZE));
	}
}
