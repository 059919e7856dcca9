package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

/**
 * Apply custom font to {@link EditText}.
 */
public class CustomFontEditText extends EditText {
	/**
	 * Only the watcher given to setTextChangedListener is remembered; watchers added directly are
	 * never skipped.
	 */
	private TextWatcher mTextWatcher;

	public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaultValues(context, attrs);
	}

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaultValues(context, attrs);
	}

	/**
	 * Built without attributes, so no custom font is applied.
	 */
	public CustomFontEditText(Context context) {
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
			// The font name is the first ZooTextView attribute; the layout editor preview keeps
			// the default typeface.
			if (!isInEditMode() && a.hasValue(0)) {
				String customFont = a.getString(0);
				setTypeface(FontUtils.getInstance(ctx).getTypeFace(customFont));
			}
			// The TypedArray must be recycled once read.
			a.recycle();
		}
	}

	/**
	 * Set text for {@link CustomFontEditText} without notify listener should be
	 * trigger
	 * 
	 * @param content
	 */
	public void setTextWithoutNotifyTextChanged(String content) {
		// Detach, set, then reattach, so only the remembered watcher misses this change.
		if (mTextWatcher != null) {
			removeTextChangedListener(mTextWatcher);
		}
		setText(content);
		if (mTextWatcher != null) {
			addTextChangedListener(mTextWatcher);
		}
	}

	/**
	 * Set text changed listener<br/>
	 * The listener is remembered so {@link #setTextWithoutNotifyTextChanged(String)} can skip it
	 * 
	 * @param textWatcher {@link TextWatcher}
	 */
	public void setTextChangedListener(TextWatcher textWatcher) {
		// A later call replaces the remembered watcher and detaches the earlier one.
		if (mTextWatcher != null) {
			removeTextChangedListener(mTextWatcher);
		}
		mTextWatcher = textWatcher;
		addTextChangedListener(textWatcher);
	}

}
