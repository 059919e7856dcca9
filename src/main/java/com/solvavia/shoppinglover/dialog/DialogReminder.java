/*
 * Fragment dialog for choosing a future reminder time from a calendar and a time picker. The
 * constructor fixes the starting time, falling back to now when none is given, and turns off the
 * base class's keyboard handling. onCreateCustomDialog builds an AlertDialog whose set button
 * joins the picked date with the picked hour and minute. It reports the result to
 * IOnReminderChange only if that time lies in the future.
 */
package com.solvavia.shoppinglover.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;

import java.util.Calendar;
import java.util.Date;

import net.simonvt.widget.CalendarView;

/**
 * Dialog for picking a reminder date and time.
 */
@SuppressLint("ValidFragment")
public class DialogReminder extends AbsReviewDialogFragment {
    /**
     * Listener for reminder time changes.
     */
    public interface IOnReminderChange {
        /**
         * On changed.
         *
         * @param time     the time
         */
        void onChanged(long time);
    }
    private final boolean hasRemind;
    private final IOnReminderChange mListener;
    /**
     * Start time for both pickers, in epoch milliseconds; it is never zero or negative, since
     * those values are replaced by the current time.
     */
    private final long mSelectedTime;

    /**
     * Used by the framework to recreate the dialog; it then has no listener.
     */
    public DialogReminder() {
        this(0, null);
    }

    /**
     * Instantiates a new dialog reminder.
     *
     * @param selectedTime the selected time
     * @param listener the listener
     */
    public DialogReminder(long selectedTime, IOnReminderChange listener) {
        hasRemind = (selectedTime > 0);
        mSelectedTime = (!hasRemind ? System.currentTimeMillis() : selectedTime);
        mListener  = listener;
        // The dialog holds only pickers, so the base class leaves the soft input mode alone.
        setShowKeyboard(false);
    }

    @Override
    protected Dialog onCreateCustomDialog(LayoutInflater inflater) {
        final View v = inflater.inflate(R.layout.dialog_reminder, null);
        final CalendarView calendarView = (CalendarView) v.findViewById(R.id.calendar);
        final TimePicker timePicker = (TimePicker) v.findViewById(R.id.timePicker);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mSelectedTime);

        calendarView.setDate(mSelectedTime);
        timePicker.setIs24HourView(false);
        // HOUR_OF_DAY gives 0 to 23, the range TimePicker takes even in its 12-hour view.
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        final Activity activity = getActivity();
        AlertDialog.Builder d = new AlertDialog.Builder(activity);
        d.setView(v);

        d.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Calendar cal = Calendar.getInstance();
                // The calendar's date carries its own clock time, which the next lines overwrite
                // with the picker's hour and minute and zero seconds.
                cal.setTimeInMillis(calendarView.getDate());
                cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                
                // For example, picking today at 09:30 when it is already 10:00 gives a past time,
                // so the listener is skipped and a toast is shown; the dialog is dismissed either
                // way.
                if (cal.getTimeInMillis() > (new Date()).getTime()) {
                	if (mListener != null) {
                        mListener.onChanged(cal.getTimeInMillis());
                    }
                } else {
                	Toast.makeText(activity, activity.getString(R.string.invalid_timer), Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        d.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        d.setTitle(R.string.add_transaction_reminder_title);
        return d.create();
    }
}
