/*
 * Tests sharing the open list against the stub server on port 8765, with Request.lastPosted
 * recording what is posted to Facebook. Each test builds the home screen, names and fills a list
 * through the UI helpers, then picks a share option. Uploads land in StubServer.uploads, keyed by
 * the server's list id, and sharing to other apps ends in a chooser started by the activity. setUp
 * clears uploads and the last post and starts the server, and tearDown stops it, so every test
 * begins with an empty upload map. Server answers arrive on other threads, so the helpers poll the
 * main looper with a bound instead of idling once.
 */
package com.solvavia.shoppinglover.dialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.Request;
import com.sun.net.httpserver.HttpServer;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.solvavia.stubserver.StubServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

/** Sharing a list: the share button, the upload to the share server, the two ways to share. */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		StubServer.uploads.clear();
		// lastPosted is static, so it is cleared here or a post from an earlier test would satisfy
		// the null checks below.
		Request.lastPosted = null;
		StubServer.start(8765);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void shareButtonOffersFacebookOrOtherApps_emptyListAndOfflineOnlyTellWhy() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		home.findViewById(R.id.btn_share).performClick();
		// With no products, the share button only shows a toast and opens no dialog.
		assertEquals(app.getString(R.string.message_list_empty), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		add(home, "Milk");
		home.findViewById(R.id.btn_share).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ListAdapter options = dialog.getListView().getAdapter();
		assertEquals(2, options.getCount());
		assertEquals(app.getString(R.string.share_with_facebook), options.getItem(0));
		assertEquals(app.getString(R.string.other), options.getItem(1));

		// Going offline after the dialog is open checks that picking an option tests the
		// connection before any upload.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(dialog).clickOnItem(1);
		TestSupport.settle();
		assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.uploads.isEmpty());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void unsharedListIsUploadedThenSentToOtherApps() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		name(home, "Party");
		add(home, "Milk");
		add(home, "Bread");
		share(home, 1);
		Intent chooser = waitForStart(home);

		// The upload is JSON with the list's name and a product array; Bread comes before Milk,
		// the reverse of the order they were added.
		JSONObject data = new JSONObject(onlyUpload());
		assertEquals("Party", data.getString("name"));
		JSONArray products = data.getJSONArray("product");
		assertEquals(2, products.length());
		assertEquals("Bread", products.getJSONObject(0).getString("name"));
		assertEquals("Milk", products.getJSONObject(1).getString("name"));

		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Party", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text lists the products in the same order as the upload, one line each.
		assertEquals("Bread 0 \nMilk 0 \n", send.getStringExtra(Intent.EXTRA_TEXT));
		// The second post (api_new_url) fails and is ignored: the share starts once.
		TestSupport.settle();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void unsharedListIsUploadedThenItsLinkPostedToFacebook() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		name(home, "Party");
		add(home, "Milk");
		share(home, 0);
		// Polls for up to about 5 s (100 × 50 ms), since the upload must answer on another thread
		// before the post is made.
		for (int i = 0; i < 100 && Request.lastPosted == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(link(), Request.lastPosted.getString("link"));
		assertEquals("Party", Request.lastPosted.getString("name"));
		assertEquals(app.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listKeepsItsServerIdAfterRestart_soTheNextShareUploadsNothing() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		name(home, "Party");
		add(home, "Milk");
		// A saved list that was never shared has no server id (not its name): it is uploaded.
		home = restart();
		share(home, 1);
		assertTrue(waitForStart(home) != null);
		assertEquals(1, StubServer.uploads.size());
		TestSupport.settle();

		// The second restart reloads the list from the database; one upload still being counted
		// shows its server id was saved and reused.
		home = restart();
		share(home, 0);
		TestSupport.settle();
		assertEquals(1, StubServer.uploads.size());
		assertEquals(link(), Request.lastPosted.getString("link"));
	}

	@Test
	public void theInTheCartBoundaryIsNeitherUploadedNorShared() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		name(home, "Party");
		add(home, "Milk");
		add(home, "Bread");
		// The product list is found inside the title's parent view, where its rows sit.
		ListView products = (ListView) ((View) home.findViewById(R.id.title_list).getParent()).findViewById(R.id.list);
		// Ticking the second row puts that product in the cart, which adds the in-cart boundary
		// row to the list view.
		products.getChildAt(1).findViewById(R.id.check_done_product_item).performClick();
		TestSupport.settle();
		assertTrue(TestSupport.texts(products).contains(app.getString(R.string.boundary_checked)));

		share(home, 1);
		Intent send = waitForStart(home).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Bread 0 \nMilk 0 \n", send.getStringExtra(Intent.EXTRA_TEXT));
		JSONArray uploaded = new JSONObject(onlyUpload()).getJSONArray("product");
		assertEquals(2, uploaded.length());
		assertFalse(uploaded.toString().contains("\"a\""));
	}

	@Test
	public void anUploadAnsweredWithoutAListIdFailsAndSharesNothing() throws Exception {
		// The stub server is stopped so a JDK HttpServer can take port 8765 and answer /api/share
		// with an error object that has no list id.
		StubServer.stop();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
		server.createContext("/api/share", exchange -> {
			byte[] answer = "{\"error\":\"busy\"}".getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		try {
			ActivityShoppingHome home = TestSupport.home();
			add(home, "Milk");
			share(home, 1);
			String failed = app.getString(R.string.share_error);
			for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(failed, ShadowToast.getTextOfLatestToast());
			TestSupport.settle();
			assertNull(shadowOf(home).getNextStartedActivity());
			// One row with a null server_id: the failed upload left the list without a server id.
			assertEquals(asList((String) null), TestSupport.column("SELECT server_id FROM categories"));
		} finally {
			server.stop(0);
			// Restarting the stub server in finally leaves tearDown a running server to stop.
			StubServer.start(8765);
		}
	}

	private static ActivityShoppingHome restart() throws Exception {
		// Clearing the singletons makes the next home screen load its lists from the database, as
		// a fresh start does.
		TestSupport.reset();
		return TestSupport.home();
	}

	private static void name(ActivityShoppingHome home, String name) {
		EditText title = (EditText) home.findViewById(R.id.title_list);
		title.setText(name);
		// The Done action follows the typed name, as a user finishing the title would send it.
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static void add(ActivityShoppingHome home, String name) throws Exception {
		home.findViewById(R.id.btn_add_product_item).performClick();
		// The 600 ms clock advance lets the click's delayed UI work run before the name field is
		// filled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		((EditText) home.findViewById(R.id.edt_name_product)).setText(name);
		home.findViewById(R.id.btn_done_add_product).performClick();
		TestSupport.settle();
	}

	/** Share button, then the dialog's option: 0 Facebook, 1 other apps. */
	private static void share(ActivityShoppingHome home, int option) {
		home.findViewById(R.id.btn_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
	}

	/** loopj answers on its own threads and delivers on the main looper: idle it until something starts (bounded). */
	private static Intent waitForStart(ActivityShoppingHome home) throws Exception {
		// Bounded at 100 rounds with about 50 ms of sleep each, so it returns null after about 5 s
		// with nothing started.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(home).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** The link of the one uploaded list (lids count on across tests). */
	private String link() {
		// Exactly one upload must exist, or the key taken below would be an arbitrary one.
		assertEquals(1, StubServer.uploads.size());
		return app.getString(R.string.url_home_page) + "l/" + StubServer.uploads.keySet().iterator().next();
	}

	/** The one upload's data. */
	private static String onlyUpload() {
		assertEquals(1, StubServer.uploads.size());
		return StubServer.uploads.values().iterator().next();
	}
}
