package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

import org.solvavia.fw.helper.DateTimeUtils;
import org.solvavia.fw.helper.TimeAgo;

/**
 * {@link DateTimeTextView} represent date time in string format.
 */

public class DateTimeTextView extends CustomFontTextView{

	public DateTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds the construction time until setTime is called.
	 */
	private long datetime = System.currentTimeMillis();
	private int daysBeforeChangeDisplayStyle = 0;

	public DateTimeTextView(Context context) {
		super(context);
	}

	public long getDatetime() {
		return datetime;
	}

	/**
	 * Set number of days before change view display time
	 *
	 * @param day number of days
	 * @return this instance
	 */
	public DateTimeTextView setDaysBeforeChangeDisplayType(final int day) {
		daysBeforeChangeDisplayStyle = day;
		return this;
	}

	/**
	 * 
	 * Set time for {@link DateTimeTextView}. Time will be display in multi format depend
	 * on style
	 * 
	 * @param datetime datetime
	 * @param type format type passed to {@link DateTimeUtils}
	 */
	public void setTime(long datetime, int type) {
		// With the default of 0 days, every past or present time is shown as a date; only future
		// times reach TimeAgo.
		this.datetime = datetime;
		// The 60L keeps this in long math: 30 days is 2,592,000,000 ms, past the int limit.
		long daysBeforeChangeDisplayStyleInMillis = daysBeforeChangeDisplayStyle * 60L * 60 * 24 * 1000;
		// Older times are shown as a date, newer ones as time ago
		if (System.currentTimeMillis() - datetime >= daysBeforeChangeDisplayStyleInMillis) {
			setText(DateTimeUtils.toDateTimeString(new Date(datetime), type));
		} else {
			setText(new TimeAgo(getContext()).timeAgo(datetime));
		}
	}
}
