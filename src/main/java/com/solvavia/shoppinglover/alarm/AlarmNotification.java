package com.solvavia.shoppinglover.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.ui.ActivityResetAlarm;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

/**
 * This class only builder for notification
 * 
 */
public class AlarmNotification extends NotificationCompat.Builder {
	/***** KEY ALARM NOTIFICATION ******/
	public final static String KEY_ALARM_NOTIFICATION="ALARMNOTIFICATION";
	/**
	 * The receiver posts with this same id, so ActivityResetAlarm can act on that exact
	 * notification; it is stored as a long.
	 */
	public final static String KEY_NOTIFICATION_ID="NOTIFICATIONID";
	/**** CONFIGURE PARAMS FOR NOTIFICATION *****/
	private static int ledColor = Color.parseColor("#990099");
	/**
	 * Vibration starts at once, runs 200 ms, then pauses 500 ms.
	 */
	private final long[] pattern = { 0, 200, 500 };

	private final ShoppingItem mItem;

	/**
	 * Taps open the home screen on this item and dismiss the notification; the action button opens
	 * ActivityResetAlarm for this item.
	 */
	public AlarmNotification(Context context, ShoppingItem item) {
		super(context);
		mItem = item;

		setContentTitle(item.getName());
		setContentText(context.getString(R.string.content_notification));
		setSmallIcon(R.drawable.ic_launcher);

		setContentIntent(createPendingIntentCallActivityHome(context));
		addAction(R.drawable.accept,
				context.getString(R.string.wait_alarm),
				createIntentWait(context));
		setAutoCancel(true);
		// The LED is on for 300 ms and off for 1000 ms.
		setLights(ledColor, 300, 1000);
		setVibrate(pattern);
	}

	private PendingIntent createIntentWait(Context context) {
		Intent intent = new Intent(context,
				ActivityResetAlarm.class);
		intent.putExtra(
				KEY_ALARM_NOTIFICATION, mItem);
		// notification ids are the item id offset by 4500
		intent.putExtra(
				KEY_NOTIFICATION_ID,
				4500L
						+ mItem.getId());
		// With flags 0, an existing PendingIntent with an equal intent and request code is
		// returned with its old extras; the request code is the item's id, so each item has its own.
		PendingIntent resultPendingIntent = PendingIntent
				.getActivity(
						context,
						(int) mItem.getId(),
						intent,
						0);

		return resultPendingIntent;
	}

	private PendingIntent createPendingIntentCallActivityHome(Context context) {
		Intent intent = new Intent(context,
				ActivityShoppingHome.class);
		// The home screen opens the item it finds under these keys.
		intent.putExtra(KEY_ALARM_NOTIFICATION, mItem);
		intent.putExtra(KEY_NOTIFICATION_ID, 4500L + mItem.getId());
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				context, (int) mItem.getId(), intent, 0);
		return resultPendingIntent;
	}
}
