/*
 * Checks the premium-code dialog on the purchase screen in two failure cases. In the first, a
 * network is reported and the dialog opens and takes a typed code. The lookup is then made to fail
 * by pointing the https proxy at a loopback port that was just freed. The test expects the
 * invalid-code toast, no premium flag saved, both purchase buttons still enabled and no broadcast
 * sent. In the second, with no active network, tapping the button shows only a toast and no
 * dialog.
 */
package com.solvavia.shoppinglover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.ui.ActivityPurchase;
import com.solvavia.shoppinglover.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class DialogInputCodeTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void premiumCodeIsRefusedWhenItsCodePageCannotBeRead() throws Exception {
		ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class).setup().get();
		TestSupport.settle();
		purchase.findViewById(R.id.button_input_license_code).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("Enter premium code"));
		((EditText) dialog.findViewById(R.id.edt_rename)).setText("SPRING-2024");

		// The code page is out of reach here. The lookup goes to a closed loopback port, so the
		// request leaves nothing on the network and fails as offline does.
		ServerSocket closed = new ServerSocket(0);
		// Port 0 lets the system pick a free port; closing the socket right away leaves nothing
		// listening, so connections to it are refused.
		int port = closed.getLocalPort();
		closed.close();
		// The standard https proxy properties, read by the JDK's URL connections, send the lookup
		// to that refused port.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Each settle sleeps about one second (20 × 50 ms), so this waits up to about 100 s
			// for the failed lookup to show a toast.
			for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
				TestSupport.settle();
			}
		} finally {
			// Cleared in finally, so a failing click leaves no proxy set for later tests in the
			// same JVM.
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(purchase)
				.getBoolean(Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false));
		assertTrue(purchase.findViewById(R.id.button_purchase).isEnabled());
		assertTrue(purchase.findViewById(R.id.button_input_license_code).isEnabled());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void offlineTheCodeCannotBeEntered() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class).setup().get();
		TestSupport.settle();
		purchase.findViewById(R.id.button_input_license_code).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric clears the latest dialog between tests, so null means none opened in this
		// test.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}
}
