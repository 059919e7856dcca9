package com.solvavia.shoppinglover.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvavia.shoppinglover.item.ShoppingItem;

public class Alarm {

	/**
	 * Schedules AlarmReceiver at time (epoch ms) with the list. Request code 0 and no action, so
	 * FragmentListProduct.deleteAlarm's PendingIntent matches it; FLAG_UPDATE_CURRENT puts in the
	 * newest list.
	 */
	public static void enableAlarm(Context context, long time, ShoppingItem item) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(AlarmReceiver.KEY_INTENT_LISTITEM, item);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, time, sender);
	}
}
