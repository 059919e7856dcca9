// Stands in for DatePickerDialog of the datetimepicker library (com.fourmob.datetimepicker),
// which no registry serves in the fork MonthPickerView needs. Only the nested listener
// MonthPickerView implements.
package com.fourmob.datetimepicker.date;

public class DatePickerDialog {

	public interface OnDateChangedListener {
		void onDateChanged();
	}
}
