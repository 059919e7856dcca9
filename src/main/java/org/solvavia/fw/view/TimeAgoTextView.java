package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

import org.solvavia.fw.helper.TimeAgo;

/**
 * Display human readable date
 * 
 */
public class TimeAgoTextView extends CustomFontTextView {
	public TimeAgoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeAgoTextView(Context context) {
		super(context);
	}

	/**
	 * A new TimeAgo is built on each call from the view's current context.
	 */
	public void setDate(Date date) {
		TimeAgo timeAgo = new TimeAgo(getContext());
		setText(timeAgo.timeAgo(date));
	}

	/**
	 * The value goes to TimeAgo unchanged, a time in milliseconds like DateTimeTextView passes.
	 */
	public void setDate(long milis) {
		TimeAgo timeAgo = new TimeAgo(getContext());
		setText(timeAgo.timeAgo(milis));
	}

}
