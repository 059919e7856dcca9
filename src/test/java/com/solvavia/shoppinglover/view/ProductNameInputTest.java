/*
 * Each test starts from TestSupport.reset(), with ScannerStandIn.code cleared and StubServer
 * started on port 8765; tearDown stops the server. openTools opens the add bar and taps the tools
 * spinner, and the returned popup rows are used by position: row 0 voice, row 1 barcode. Voice
 * only works after installRecognizer registers a speech activity; otherwise its icon shows the
 * unable drawable and a tap starts nothing. The barcode tests set ScannerStandIn.code, run the
 * scan screen through scan, and check the name field or the toast that follows.
 */
package com.solvavia.shoppinglover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.scanbarcode.ScannerStandIn;
import com.solvavia.shoppinglover.ui.ActivityScanbarCode;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.solvavia.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Voice and barcode input for a product's name, from the add bar's tools spinner; name suggestions. */
@RunWith(RobolectricTestRunner.class)
public class ProductNameInputTest {

	/**
	 * Application used for the package manager and string lookups.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// Cleared so a code set by an earlier test never reaches this one.
		ScannerStandIn.code = null;
		StubServer.start(8765);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void toolsSpinnerOffersVoiceAndBarcode() throws Exception {
		installRecognizer();
		ViewGroup tools = openTools(TestSupport.home());
		// Exactly two tools are offered, voice first and barcode second.
		assertEquals(2, tools.getChildCount());
		assertEquals(R.drawable.ic_voice, icon(tools, 0));
		assertEquals(R.drawable.ic_barcode, icon(tools, 1));
	}

	@Test
	public void voiceFillsTheNameWithEachWordCapitalised() throws Exception {
		installRecognizer();
		ActivityShoppingHome home = TestSupport.home();
		// Row 0 is voice.
		openTools(home).getChildAt(0).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		// The mask keeps only the low 16 bits, so any bits set above them can't affect the check;
		// request 3 is voice.
		assertEquals(3, started.requestCode & 0xffff);

		// Two alternatives are returned; only the first is used, each word capitalised: "fresh
		// whole milk" becomes "Fresh Whole Milk".
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("fresh whole milk", "fresh hole milk")));
		shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
		assertEquals("Fresh Whole Milk", nameField(home));
	}

	@Test
	public void withoutSpeechRecognitionVoiceIsShownUnableAndDoesNothing() throws Exception {
		// No recognizer is installed here, unlike the two tests above.
		ActivityShoppingHome home = TestSupport.home();
		ViewGroup tools = openTools(home);
		assertEquals(R.drawable.ic_voice_unable, icon(tools, 0));
		tools.getChildAt(0).performClick();
		// Tapping the unable voice row must start no activity at all.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void barcodeFillsTheNameOfTheProductTheLookupFinds() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		// The code is set before scan so the scan screen reads it when it starts.
		ScannerStandIn.code = "3017620422003";
		scan(home);
		assertEquals("Nutella 400g", nameField(home));
	}

	@Test
	public void unknownBarcodeShowsNoProductDataAndFillsNothing() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		ScannerStandIn.code = "1234567890128";
		scan(home);
		// A code the lookup has no data for gives the no_product_data toast and leaves the field
		// empty.
		assertEquals(app.getString(R.string.no_product_data), ShadowToast.getTextOfLatestToast());
		assertEquals("", nameField(home));
	}

	@Test
	public void nameSuggestionsPutTheMostUsedNameFirst() throws Exception {
		// Mango goes into two lists and Mangosteen into one, so typing "Ma" must list Mango (used
		// twice) before Mangosteen (once).
		TestSupport.list("Market", false, "Mango");
		TestSupport.list("Fair", false, "Mango");
		TestSupport.list("Party", false, "Mangosteen");
		ActivityShoppingHome home = TestSupport.home();
		home.findViewById(R.id.btn_add_product_item).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		AutoCompleteTextView name = (AutoCompleteTextView) home.findViewById(R.id.edt_name_product);
		// The prefix is typed a letter at a time; the adapter is read only after settle lets the
		// query finish.
		name.setText("M");
		name.setText("Ma");
		TestSupport.settle();
		ListAdapter suggestions = name.getAdapter();
		assertEquals(2, suggestions.getCount());
		assertEquals("Mango", suggestions.getItem(0));
		assertEquals("Mangosteen", suggestions.getItem(1));
	}

	/** Barcode from the tools spinner: runs the scan screen it starts (request 4) and hands its result back. */
	private static void scan(ActivityShoppingHome home) throws Exception {
		// Row 1 is barcode.
		openTools(home).getChildAt(1).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ActivityScanbarCode.class.getName(), started.intent.getComponent().getClassName());
		// Request 4 is the scan screen; the mask drops any bits above the low 16.
		assertEquals(4, started.requestCode & 0xffff);

		// The scan screen is built from the very intent home started, as the system would.
		Activity scan = Robolectric.buildActivity(ActivityScanbarCode.class, started.intent).setup().get();
		// The lookup runs on an AsyncTask thread and answers on the main looper (bounded wait).
		for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
			// At most 100 rounds of 50 ms, about five seconds: the sleep lets the background
			// lookup work, then the main looper is drained so its answer arrives.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A screen that never finished means the lookup gave no answer in time.
		assertTrue(scan.isFinishing());
		// The scan screen's own result code and intent are handed back to home under the original
		// request.
		shadowOf(home).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
	}

	/**
	 * Registers an activity with a filter for ACTION_RECOGNIZE_SPEECH, so a package manager query
	 * for speech recognition finds one.
	 */
	private void installRecognizer() {
		ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(recognizer);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(recognizer,
				new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
	}

	/** Opens the add bar and taps the tools spinner; returns the items of the popup it shows. */
	private static ViewGroup openTools(ActivityShoppingHome home) {
		home.findViewById(R.id.btn_add_product_item).performClick();
		// Same 600 ms wait as elsewhere so the add bar is open and the spinner shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		View spinner = home.findViewById(R.id.spinner_tool_add);
		assertTrue(spinner.isShown());
		// A down and an up at the same time and point, (10, 10) inside the spinner, act as one
		// tap.
		long now = SystemClock.uptimeMillis();
		spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		// The spinner's rows live in the latest popup window the application shadow recorded,
		// inside R.id.tracks.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		return (ViewGroup) popup.findViewById(R.id.tracks);
	}

	/**
	 * Returns the resource id the row's icon drawable was created from, for comparison with
	 * R.drawable constants.
	 */
	private static int icon(ViewGroup tools, int position) {
		ImageView icon = (ImageView) tools.getChildAt(position).findViewById(R.id.iv_icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Current text of the product name field, "" when nothing was filled in.
	 */
	private static String nameField(ActivityShoppingHome home) {
		return ((EditText) home.findViewById(R.id.edt_name_product)).getText().toString();
	}
}
