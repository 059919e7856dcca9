/*
 * Tests the premium purchase screen, reached from the home side menu, against the billing stub,
 * whose static owned set decides which products count as bought. A refused purchase leaves the
 * premium preference off and the ads shown. An owned product sets that preference, hides the ads
 * and the menu's buy entry, and disables both purchase buttons, including on later starts.
 */
package com.solvavia.shoppinglover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.evrobex.sdk.billing.helpers.EvrobexBillingStubHelper;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityPurchaseTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@After
	public void tearDown() {
		// owned is static and shared by every test, so it is emptied after each one.
		EvrobexBillingStubHelper.owned.clear();
	}

	@Test
	public void buyFromTheMenuIsRefusedByBillingAndPremiumStaysOff() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		ActivityPurchase purchase = openFromMenu(home);
		Button buy = (Button) purchase.findViewById(R.id.button_purchase);
		// The buy button shows the price and is enabled while premium is off.
		assertEquals("$0.99", buy.getText().toString());
		assertTrue(buy.isEnabled());

		buy.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
		assertFalse(premium());
		// A refused purchase sends no broadcast, and the ad stays on screen.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertTrue(home.findViewById(R.id.adView).isShown());
	}

	@Test
	public void ownedPremiumHidesTheAdsAndTheBuyButton() throws Exception {
		// The product id is marked owned before home starts.
		EvrobexBillingStubHelper.owned.add(RuntimeEnvironment.getApplication().getString(R.string.purchase_product_id_admod));
		ActivityShoppingHome home = TestSupport.home();
		assertTrue(home.findViewById(R.id.adView).isShown());
		ActivityPurchase purchase = openFromMenu(home);

		Button buy = (Button) purchase.findViewById(R.id.button_purchase);
		assertEquals("Bought", buy.getText().toString());
		assertFalse(buy.isEnabled());
		assertFalse(purchase.findViewById(R.id.button_input_license_code).isEnabled());
		assertTrue(premium());
		// Opening the purchase screen while the product is owned turns premium on, and home hides
		// its ad and buy entry.
		assertFalse(home.findViewById(R.id.adView).isShown());
		assertFalse(home.findViewById(R.id.buy_app).isShown());

		// A later start keeps both hidden, and the purchase screen offers nothing more.
		ActivityShoppingHome later = TestSupport.home();
		later.findViewById(R.id.menu).performClick();
		TestSupport.settle();
		assertFalse(later.findViewById(R.id.adView).isShown());
		assertFalse(later.findViewById(R.id.buy_app).isShown());
		// With billing no longer reporting the product as owned, a new purchase screen still keeps
		// both buttons disabled.
		EvrobexBillingStubHelper.owned.clear();
		ActivityPurchase again = Robolectric.buildActivity(ActivityPurchase.class).setup().get();
		TestSupport.settle();
		assertFalse(again.findViewById(R.id.button_purchase).isEnabled());
		assertFalse(again.findViewById(R.id.button_input_license_code).isEnabled());
	}

	private static ActivityPurchase openFromMenu(ActivityShoppingHome home) throws Exception {
		// Opens the side menu, taps the buy entry and builds the activity from the captured
		// intent, because Robolectric records started activities rather than launching them.
		home.findViewById(R.id.menu).performClick();
		TestSupport.settle();
		View buyApp = home.findViewById(R.id.buy_app);
		assertTrue(buyApp.isShown());
		buyApp.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityPurchase.class.getName(), next.getComponent().getClassName());
		ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class, next).setup().get();
		TestSupport.settle();
		return purchase;
	}

	/**
	 * Premium flag in the default shared preferences; false when it was never stored.
	 */
	private static boolean premium() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false);
	}
}
