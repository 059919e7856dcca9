/*
 * Snoozes a shopping alarm: it cancels the notification that opened it, re-arms the alarm for the
 * same item fifteen minutes from now, shows a toast and finishes without setting any layout.
 */
package com.solvavia.shoppinglover.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.alarm.Alarm;
import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.Calendar;

public class ActivityResetAlarm extends Activity {

    private static final int WAIT_MINUTES = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShoppingItem item = (ShoppingItem) getIntent().getSerializableExtra("ALARMNOTIFICATION");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, WAIT_MINUTES);
        // An absolute wall-clock time in milliseconds, not an offset from now.
        long ofset = cal.getTimeInMillis();

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id arrives as a long extra and is narrowed to int; if the extra is absent,
        // notification 0 is cancelled.
        int notificationId = (int) getIntent().getLongExtra("NOTIFICATIONID", 0);

        Log.e("ActivityResetAlarm", "" + notificationId);

        nm.cancel(notificationId);
        Alarm.enableAlarm(this, ofset, item);
        Toast.makeText(this, R.string.wait_alarm, Toast.LENGTH_SHORT).show();
        finish();
    }
}
