/*
 * Robolectric tests of the splash screen. On a first start it shows child 0 of its switcher, moves
 * to a language choice after about a second, and a pick starts the shopping home screen and
 * finishes the splash. A later start skips the choice and goes home after the same delay. The
 * second test checks where the choice ends up: the stored preference, the suggestion table filled
 * from the language's asset, and the locale applied by a home screen built after
 * TestSupport.reset().
 */
package com.solvavia.shoppinglover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewSwitcher;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
	/**
	 * Application used to read started activities, the language preference and asset files.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstRunShowsTheLanguageChoiceAndALaterStartGoesHome() throws Exception {
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		ViewSwitcher switcher = (ViewSwitcher) splash.findViewById(R.id.switcher);
		// Right after setup the first child is shown; the language choice, child 1, appears only
		// once the main looper has run for a second.
		assertEquals(0, switcher.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, switcher.getDisplayedChild());
		// While the choice is open nothing is started; the splash waits for a tap.
		assertNull(shadowOf(app).getNextStartedActivity());
		// The help button only opens a dialog and leaves the splash on screen.
		splash.findViewById(R.id.language_help).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		splash.findViewById(R.id.english).performClick();
		assertEquals(ActivityShoppingHome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Same test, second start: English was picked above, so this run must not offer the choice
		// again.
		splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		// Even without the choice, the jump home is not made during setup but only after the
		// delay.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The switcher never leaves child 0 when a language is already stored.
		assertEquals(0, ((ViewSwitcher) splash.findViewById(R.id.switcher)).getDisplayedChild());
		assertEquals(ActivityShoppingHome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void pickingALanguageStoresItLoadsItsSuggestionsAndOpensHome() throws Exception {
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		splash.findViewById(R.id.vietnamese).performClick();
		// Let the preference write and the suggestion load finish before they are read.
		TestSupport.settle();
		assertEquals("vi", app.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).getString("lang", null));
		List<String> suggestions = TestSupport.column("SELECT name FROM suggestion ORDER BY id");
		// One row per asset line, so the counts must match; rows are ordered by id, so positions 0
		// and 5 are checked against two fixed names.
		assertEquals(asset("suggestion_data_vi.txt").size(), suggestions.size());
		assertEquals(Arrays.asList("Táo", "Cà Chua"), Arrays.asList(suggestions.get(0), suggestions.get(5)));

		// Taken before the reset so the home screen is built with the intent the splash really
		// sent.
		Intent next = shadowOf(app).getNextStartedActivity();
		// as a new process would: the language is read back from where it was stored
		TestSupport.reset();
		Robolectric.buildActivity(ActivityShoppingHome.class, next).setup();
		assertEquals("vi", app.getResources().getConfiguration().locale.getLanguage());
	}

	/**
	 * Reads an asset as UTF-8 and returns its lines without line ends; an empty line still counts,
	 * so the size equals the number of lines in the file.
	 */
	private List<String> asset(String name) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open(name), "UTF-8"));
		List<String> lines = new ArrayList<String>();
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			lines.add(line);
		}
		reader.close();
		return lines;
	}
}
