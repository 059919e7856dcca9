/*
 * Drives the reminder feature of the list page under Robolectric. The bell button opens the
 * reminder dialog, and a picked date and time schedules an AlarmManager alarm that carries the
 * list. The banner then shows how far off the reminder is, and tapping it and confirming deletes
 * it. Each test calls open() or notified() first, which set home and page, and adds a product
 * before reminding, since a list without products is refused. setUp pins a fixed-offset zone near
 * local noon so that hour counts and day boundaries are predictable, and tearDown restores the
 * saved zone.
 */
package com.solvavia.shoppinglover.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.alarm.AlarmNotification;
import com.solvavia.shoppinglover.alarm.AlarmReceiver;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Reminders of a list: the bell, DialogReminder, the banner and DialogDeleteAlarm. */
@RunWith(RobolectricTestRunner.class)
public class FragmentListProductReminderTest {

	/**
	 * Milliseconds in an hour; 3 * 24 * HOUR is three days and HOUR / 2 is thirty minutes.
	 */
	private static final long HOUR = 3600000L;

	/**
	 * Default zone saved by setUp so tearDown can restore it for later tests.
	 */
	private TimeZone zone;
	/**
	 * Replaced by each open() or notified(); page is the content view inside it, where every id
	 * lookup of the helpers starts.
	 */
	private ActivityShoppingHome home;
	private View page;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// AsyncTask bodies run at once on the calling thread, so database work queued by a click
		// is done before idle() runs the UI steps that follow it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A zone without summer time in which it is now about noon, so the hour texts don't depend
		// on when the test runs.
		zone = TimeZone.getDefault();
		// Offset in minutes that moves the current UTC time of day to 12:00. Example: at 15:30
		// UTC, 55,800,000 ms into the day, 43,200,000 - 55,800,000 = -12,600,000 ms gives -210
		// minutes, so local time is 12:00. Seconds left over are cut off, so local time lands
		// within a minute of noon, and the offset stays between -720 and +720 minutes.
		long minutes = (12 * HOUR - System.currentTimeMillis() % (24 * HOUR)) / 60000;
		// A SimpleTimeZone built from a raw offset alone has no summer time rules, and minutes *
		// 60000 stays well inside int range.
		TimeZone.setDefault(new SimpleTimeZone((int) minutes * 60000, "Noon"));
	}

	@After
	public void tearDown() {
		// The default zone is process-wide, so it is put back for the test classes that run later.
		TimeZone.setDefault(zone);
	}

	@Test
	public void settingATimeSchedulesTheAlarmAndShowsTheBanner() throws Exception {
		open();
		add("Milk");
		// Three days ahead with seconds zeroed, which is what the dialog can express.
		Calendar when = in(3 * 24 * HOUR);
		// The bell opens the reminder dialog, whose first text is its title.
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Reminder", TestSupport.texts(dialog.getWindow().getDecorView()).get(0));
		pick(dialog, when);

		// The next alarm must fire exactly at the picked minute, and its PendingIntent must hold
		// the first list of ListProductList under the KEYLISTITEM extra, compared by id.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
		assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
		ShoppingItem list = (ShoppingItem) shadowOf(alarm.operation).getSavedIntent().getSerializableExtra("KEYLISTITEM");
		assertEquals(ListProductList.getSingleton().getList().get(0).getId(), list.getId());
		String banner = banner().getText().toString();
		// Only the prefix is checked, because the rest of the banner depends on the picked time.
		assertTrue(banner, banner.startsWith("Reminder in 3 days ("));
		assertTrue(banner().isShown());
		// The bell's drawable switches to the set icon while a reminder exists.
		assertEquals(R.drawable.ic_bab_alarm_set, bell());

		// The reminder is kept with the list: a later start shows it again.
		TestSupport.reset();
		open();
		assertEquals(banner, banner().getText().toString());
		assertEquals(R.drawable.ic_bab_alarm_set, bell());
	}

	@Test
	public void deletingTheReminderCancelsTheAlarmAndHidesTheBanner() throws Exception {
		open();
		add("Milk");
		remind(in(3 * 24 * HOUR));
		// Tapping the banner opens the delete dialog; its texts come in the order title, message,
		// negative button, positive button.
		banner().performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(asList("Delete reminder", "Delete the reminder of this list?", "Cancel", "Delete"),
				TestSupport.texts(dialog.getWindow().getDecorView()));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// No scheduled alarm remains, the banner hides, the bell returns to the unset icon, and a
		// restart from stored data keeps the banner hidden.
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
		assertFalse(banner().isShown());
		assertEquals(R.drawable.ic_bab_alarm_notset, bell());

		TestSupport.reset();
		open();
		assertFalse(banner().isShown());
	}

	@Test
	public void bannerCountsHoursAndLessThanAnHourAlsoPastMidnight() throws Exception {
		open();
		add("Milk");
		// in() drops the seconds, so each real gap is up to a minute shorter than asked; the
		// banner must still read 2 hours, then less than an hour for the thirty-minute case.
		remind(in(2 * HOUR));
		assertTrue(banner().getText().toString().startsWith("Reminder in 2 hours ("));
		deleteReminder();
		remind(in(HOUR / 2));
		assertTrue(banner().getText().toString().startsWith("Reminder in less than an hour ("));
		deleteReminder();
		// About noon now, about 11 o'clock tomorrow: under a day ahead, past midnight.
		remind(in(23 * HOUR));
		assertTrue(banner().getText().toString(), banner().getText().toString().startsWith("Reminder in 23 hours ("));
	}

	@Test
	public void refusesEmptyAndFinishedListsAndPastTimesAndKeepsAReminderOnCancel() throws Exception {
		open();
		// With no products yet, the bell only shows a toast and no dialog opens.
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		assertEquals("This list has no products", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		add("Milk");
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A time an hour in the past is refused with a toast, leaving no alarm and no banner.
		pick((AlertDialog) dialog, in(-HOUR));
		assertEquals("Please pick a time in the future", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
		assertFalse(banner().isShown());

		// Cancelling the dialog over an existing reminder keeps that reminder and its banner.
		remind(in(2 * HOUR));
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(banner().isShown());

		// Checking the only product finishes the list. The latest dialog is kept so that
		// assertSame can prove the bell then opens no new dialog and only toasts.
		View box = ((android.widget.ListView) page.findViewById(R.id.list)).getChildAt(0)
				.findViewById(R.id.check_done_product_item);
		box.performClick();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		assertEquals("Every product in this list is already checked", ShadowToast.getTextOfLatestToast());
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void openedFromANotificationShowsItsListAfterTheOneWithAReminder() throws Exception {
		open();
		add("Milk");
		remind(in(3 * 24 * HOUR));
		// An in-memory list carrying the id of a stored list named Party with the product Cake, so
		// that it can be put into intents.
		ShoppingItem party = new ShoppingItem();
		party.setId(TestSupport.list("Party", false, "Cake"));
		party.setName("Party");
		// No list in the extras: the list viewed last stays.
		notified(new Intent().putExtra(AlarmNotification.KEY_NOTIFICATION_ID, 4500L + party.getId()));
		assertTrue(TestSupport.texts(page).contains("Milk"));
		// A tap on the reminder's notification.
		new AlarmReceiver().onReceive(home, new Intent().putExtra(AlarmReceiver.KEY_INTENT_LISTITEM, party));
		// The receiver posts the notification under id 4500 plus the list id, and its content
		// intent is the one a tap would start.
		Notification notification = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification((int) (4500 + party.getId()));
		// Restarting home with that intent opens Party instead of the Milk list that was viewed
		// last.
		notified(shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals("Party", ((TextView) page.findViewById(R.id.title_list)).getText().toString());
		assertTrue(TestSupport.texts(page).contains("Cake"));
	}

	/**
	 * Starts home afresh from stored data with the given launch intent, as a tap on a notification
	 * would, and points page at its content.
	 */
	private void notified(Intent intent) throws Exception {
		TestSupport.reset();
		home = Robolectric.buildActivity(ActivityShoppingHome.class, intent).setup().get();
		TestSupport.settle();
		page = home.findViewById(R.id.layout_content);
	}

	private void open() throws Exception {
		home = TestSupport.home();
		page = home.findViewById(R.id.layout_content);
	}

	private void idle() {
		// Runs the main-looper work due within the next 600 ms of fake time, so the posted and
		// delayed UI steps after a click complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private void add(String name) {
		// Opens the bottom bar's add form, types the name and confirms, which adds one more
		// unchecked product.
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		((TextView) page.findViewById(R.id.edt_name_product)).setText(name);
		page.findViewById(R.id.btn_done_add_product).performClick();
		idle();
	}

	/** Now plus the given time, to the whole minute, as DialogReminder sets it. */
	private static Calendar in(long millis) {
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(System.currentTimeMillis() + millis);
		// Example: 12:07:45.300 plus two hours becomes 14:07:00.000.
		when.set(Calendar.SECOND, 0);
		when.set(Calendar.MILLISECOND, 0);
		return when;
	}

	/**
	 * The date comes from the CalendarView and the hour and minute from the TimePicker; the
	 * positive button then saves the reminder.
	 */
	private void pick(AlertDialog dialog, Calendar when) {
		((CalendarView) dialog.findViewById(R.id.calendar)).setDate(when.getTimeInMillis());
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
		time.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
		time.setCurrentMinute(when.get(Calendar.MINUTE));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void remind(Calendar when) {
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		pick((AlertDialog) ShadowDialog.getLatestDialog(), when);
	}

	private void deleteReminder() {
		banner().performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private TextView banner() {
		return (TextView) page.findViewById(R.id.txt_alarm_notif);
	}

	private int bell() {
		// Reports the resource the bell's drawable was created from, so tests can compare it with
		// the set and unset icons.
		return shadowOf(((ImageView) page.findViewById(R.id.btn_alarm)).getDrawable()).getCreatedFromResId();
	}

	private AlarmManager alarms() {
		return (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
	}
}
