// Stands in for DatePickerController of the datetimepicker library (com.fourmob.datetimepicker),
// which no registry serves in the fork MonthPickerView needs. Only the members MonthPickerView calls.
package com.fourmob.datetimepicker.date;

public interface DatePickerController {

	void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

	/**
	 * @return first month offered, 1-based (1 is January)
	 */
	int getMinMonth();

	/**
	 * @return last month offered, 1-based (12 is December)
	 */
	int getMaxMonth();

	CalendarDay getSelectedDay();

	void tryVibrate();

	/**
	 * @param month the picked month, 0-based like Calendar.MONTH
	 */
	void onMonthSelected(int month);

	/**
	 * The selected day; MonthPickerView reads only its month, 0-based like Calendar.MONTH.
	 */
	class CalendarDay {
		public int month;

		public CalendarDay(int month) {
			this.month = month;
		}
	}
}
