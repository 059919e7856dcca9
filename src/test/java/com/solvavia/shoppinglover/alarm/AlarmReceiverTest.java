/*
 * Drives a reminder end to end under Robolectric. A list is named and filled on the home screen
 * and a reminder is set through the alarm dialog. The scheduled alarm's PendingIntent is then
 * fired by hand. The tests read the resulting notification, its tap intent and its wait action,
 * and check that waiting cancels the notification and reschedules the list fifteen minutes out.
 * setUp clears the app's static singletons and makes paused AsyncTasks run inline, so database
 * work finishes inside the click that starts it. idle advances the main looper so posted and
 * delayed UI steps land before the next check.
 */
package com.solvavia.shoppinglover.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CalendarView;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.ui.ActivityResetAlarm;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A reminder going off: AlarmReceiver's notification, its tap and its wait action. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void firingPostsTheListsNotificationWhichOpensHomeOrWaits() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		View page = home.findViewById(R.id.layout_content);
		TextView title = (TextView) page.findViewById(R.id.title_list);
		title.setText("Weekend");
		// Sends the keyboard's Done action after typing, as a user finishing the title would.
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		((TextView) page.findViewById(R.id.edt_name_product)).setText("Milk");
		page.findViewById(R.id.btn_done_add_product).performClick();
		idle();
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		CalendarView calendar = (CalendarView) dialog.findViewById(R.id.calendar);
		// Moves the picked day one day ahead (24 × 3,600,000 ms) so the reminder is set for the
		// future.
		calendar.setDate(calendar.getDate() + 24 * 3600000L);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// Nothing fires alarms here; sending the scheduled PendingIntent delivers the broadcast
		// the alarm would.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		idle();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(1, notifications.size());
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("Weekend", shadowOf(notification).getContentTitle());
		assertEquals("Time to go shopping", shadowOf(notification).getContentText());

		Application app = RuntimeEnvironment.getApplication();
		notification.contentIntent.send();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityShoppingHome.class.getName(), tap.getComponent().getClassName());

		assertEquals("Wait 15 minutes", notification.actions[0].title.toString());
		notification.actions[0].actionIntent.send();
		Intent wait = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityResetAlarm.class.getName(), wait.getComponent().getClassName());
		// before and after bracket the activity's start, so the snooze must be due 15 minutes
		// (900,000 ms) after a time in that window; with before = 1,000 and after = 1,040 it must
		// fall between 901,000 and 901,040.
		long before = System.currentTimeMillis();
		Robolectric.buildActivity(ActivityResetAlarm.class, wait).setup();
		long after = System.currentTimeMillis();
		assertEquals(0, notifications.size());
		assertEquals("Wait 15 minutes", ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm snooze = shadowOf(alarms).getNextScheduledAlarm();
		assertTrue(snooze.triggerAtTime >= before + 15 * 60000L && snooze.triggerAtTime <= after + 15 * 60000L);
		// The snooze's saved intent still carries the list, checked here by its name.
		ShoppingItem list = (ShoppingItem) shadowOf(snooze.operation).getSavedIntent()
				.getSerializableExtra(AlarmReceiver.KEY_INTENT_LISTITEM);
		assertEquals("Weekend", list.getName());
	}

	@Test
	public void eachNotificationsWaitActionActsOnItsOwnList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Twelve lists' reminders go off: more lists than a random pick of eleven request codes.
		for (long id = 1; id <= 12; id++) {
			ShoppingItem list = new ShoppingItem();
			list.setId(id);
			list.setName("List " + id);
			// Calling onReceive directly skips scheduling; each call posts one notification for
			// its list.
			new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class)
					.putExtra(AlarmReceiver.KEY_INTENT_LISTITEM, list));
		}
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		for (long id = 1; id <= 12; id++) {
			// The test expects each list's notification under the id 4500 plus the list id, e.g.
			// 4507 for list 7.
			Notification notification = notifications.getNotification((int) (4500 + id));
			Intent wait = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
			// Each wait action must carry its own notification id and list; if two actions shared
			// extras, some list's check here fails.
			assertEquals(4500 + id, wait.getLongExtra(AlarmNotification.KEY_NOTIFICATION_ID, 0));
			assertEquals("List " + id, ((ShoppingItem) wait.getSerializableExtra(AlarmNotification.KEY_ALARM_NOTIFICATION)).getName());
		}
	}

	@Test
	public void reminderDialogStaysOpenWhenTheScreenIsRecreated() throws Exception {
		TestSupport.list("Weekend", false, "Milk");
		ActivityController<ActivityShoppingHome> controller = Robolectric.buildActivity(ActivityShoppingHome.class).setup();
		TestSupport.settle();
		controller.get().findViewById(R.id.layout_content).findViewById(R.id.btn_alarm).performClick();
		idle();
		// recreate destroys and rebuilds the activity as a configuration change does; the dialog
		// found afterwards must still show its calendar.
		controller.recreate();
		TestSupport.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.calendar));
	}

	private static void idle() {
		// idleFor moves the looper clock 600 ms, so delayed tasks due within that time run too; a
		// plain idle runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}
}
