/*
 * Drives the rating prompt by creating the home activity again and again, then reads the shown
 * dialog through Robolectric's shadow. The test first keeps the launch count short of the prompt.
 * It then backdates the saved first-launch time so the day condition is met. Finally it checks
 * that the neutral button delays the prompt by seven more launches and that the negative button
 * stops it.
 */
package org.solvavia.fw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.solvavia.fw.R;

@RunWith(RobolectricTestRunner.class)
public class ZooAppRaterDialogTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void homeStartsAskForARatingAfterEnoughLaunchesAndDays() throws Exception {
		launch(7);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zoo_app_rater", Context.MODE_PRIVATE);
		// Moves the stored first launch back 3 days, 259,200,000 ms, so the next launch passes the
		// day rule without waiting.
		prefs.edit().putLong("first_launch", prefs.getLong("first_launch", 0) - 3 * 24 * 3600 * 1000L).commit();
		launch(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_support),
				shadowOf(dialog).getMessage().toString());

		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		launch(6);
		// The same instance means no new dialog was built during those six launches.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		launch(1);
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		launch(7);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the main looper so any work the click posts is done before the next launch.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void launch(int times) {
		for (int i = 0; i < times; i++) {
			Robolectric.buildActivity(ActivityShoppingHome.class).create();
		}
	}
}
