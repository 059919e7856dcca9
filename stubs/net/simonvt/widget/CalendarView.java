// Stand-in for net.simonvt's CalendarView backport, which no registry serves: hands on to the platform CalendarView.
package net.simonvt.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends android.widget.CalendarView {

	public CalendarView(Context context) {
		super(context);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
