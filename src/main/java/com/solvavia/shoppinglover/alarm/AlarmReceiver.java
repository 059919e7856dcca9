/*
 * Turns an alarm broadcast into a posted notification: the item arrives serialized in the intent,
 * AlarmNotification builds the notification for it, and the system notification service shows it.
 */
package com.solvavia.shoppinglover.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvavia.shoppinglover.item.ShoppingItem;

public class AlarmReceiver extends BroadcastReceiver {
	public final static String KEY_INTENT_LISTITEM = "KEYLISTITEM";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("AlarmReceiver", "onReceive");
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		ShoppingItem item = (ShoppingItem) intent
				.getSerializableExtra(KEY_INTENT_LISTITEM);
		// notification ids are the item id offset by 4500
		int notifyID = (int) (4500L + item.getId());

		Log.e("Receiver", notifyID + "");
		Notification notification = new AlarmNotification(context, item)
				.build();

		// Posting again under the same id replaces this item's earlier notification instead of
		// adding a second one.
		notificationManager.notify(notifyID, notification);
	}
}
