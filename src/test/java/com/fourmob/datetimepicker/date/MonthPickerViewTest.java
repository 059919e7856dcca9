/*
 * Robolectric test that builds MonthPickerView against a stub controller and drains the main
 * looper. It then reads every adapter row's label and clicks one row to check the calls the view
 * makes back on the controller.
 */
package com.fourmob.datetimepicker.date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

/** MonthPickerView lists the months its controller allows and reports the one picked. */
@RunWith(RobolectricTestRunner.class)
public class MonthPickerViewTest {

	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		locale = Locale.getDefault();
		// The US locale fixes the short month names that the label assertion expects; tearDown
		// restores the saved default.
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() { Locale.setDefault(locale); }

	/** February to August are allowed, May is selected. */
	private static class Controller implements DatePickerController {
		final List<String> calls = new ArrayList<String>();
		DatePickerDialog.OnDateChangedListener listener;

		public void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener) { this.listener = listener; }
		public int getMinMonth() { return 2; }
		public int getMaxMonth() { return 8; }
		public CalendarDay getSelectedDay() { return new CalendarDay(4); }
		public void tryVibrate() { calls.add("vibrate"); }
		public void onMonthSelected(int month) { calls.add("month " + month); }
	}

	@Test
	public void listsTheAllowedMonthsAndReportsThePickedOne() {
		Controller controller = new Controller();
		MonthPickerView picker = new MonthPickerView(RuntimeEnvironment.getApplication(), controller);
		// Runs the main-thread work the view posted, so its setup has finished before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(picker, controller.listener);
		StringBuilder labels = new StringBuilder();
		// Builds one fresh view per adapter position, without a recycled view, and reads its text.
		for (int i = 0; i < picker.getAdapter().getCount(); i++) {
			labels.append(((TextView) picker.getAdapter().getView(i, null, picker)).getText()).append(' ');
		}
		// the labels must not depend on today's day of the month (29 to 31)
		assertEquals("Feb Mar Apr May Jun Jul Aug ", labels.toString());

		// Position 4 counts from February, so this row is June. The click must record one vibrate
		// and then report month 5, in that order.
		View june = picker.getAdapter().getView(4, null, picker);
		picker.performItemClick(june, 4, 4);
		assertEquals("[vibrate, month 5]", controller.calls.toString());
	}
}
