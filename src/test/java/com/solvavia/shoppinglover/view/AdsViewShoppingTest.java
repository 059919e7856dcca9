/*
 * Robolectric tests of the banner ad on the shopping home screen. The banner hides while the add
 * bar is open and returns after back is pressed. Its close button hides banner and button and
 * shows a premium offer whose positive button starts the purchase screen. A closed banner stays
 * hidden through opening and closing the add bar, and a new home screen built after the first is
 * destroyed shows it again.
 */
package com.solvavia.shoppinglover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.ui.ActivityPurchase;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsViewShoppingTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void bannerHidesWhileAddingAndClosingItOffersPremium() throws Exception {
		// The banner is visible as soon as the home screen is up.
		ActivityShoppingHome home = TestSupport.home();
		assertTrue(home.findViewById(R.id.adView).isShown());

		home.findViewById(R.id.btn_add_product_item).performClick();
		// 600 ms on the main looper gives the add bar time to open before visibility is checked;
		// the same wait follows back.
		idle(600);
		assertFalse(home.findViewById(R.id.adView).isShown());
		home.onBackPressed();
		idle(600);
		assertTrue(home.findViewById(R.id.adView).isShown());

		home.findViewById(R.id.close).performClick();
		// A plain idle runs only pending tasks, which is enough for the close tap.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.findViewById(R.id.adView).isShown());
		assertFalse(home.findViewById(R.id.close).isShown());
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		// The offer's texts are expected in this order: title, message, negative label, positive
		// label.
		assertEquals(Arrays.asList("Go premium", "Tired of the ads? Buy Shopping Lover Premium to remove them.",
				"Cancel", "Buy premium"), TestSupport.texts(notice.getWindow().getDecorView()));
		// Tapping "Buy premium" must start the purchase screen.
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityPurchase.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aClosedBannerStaysClosedUntilTheHomeScreenEnds() throws Exception {
		// The controller is kept so this home screen can be destroyed later in the test.
		ActivityController<ActivityShoppingHome> controller = Robolectric.buildActivity(ActivityShoppingHome.class).setup();
		ActivityShoppingHome home = controller.get();
		TestSupport.settle();
		home.findViewById(R.id.close).performClick();
		// The offer is dismissed without buying; the banner must still stay closed.
		ShadowDialog.getLatestDialog().dismiss();
		home.findViewById(R.id.btn_add_product_item).performClick();
		idle(600);
		home.onBackPressed();
		idle(600);
		assertFalse(home.findViewById(R.id.adView).isShown());
		assertFalse(home.findViewById(R.id.close).isShown());

		// Only after this home screen is destroyed may a new one show the banner again.
		controller.pause().stop().destroy();
		ActivityShoppingHome later = TestSupport.home();
		assertTrue(later.findViewById(R.id.adView).isShown());
	}

	/**
	 * Advances the main looper's clock by the given milliseconds and runs whatever falls due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
