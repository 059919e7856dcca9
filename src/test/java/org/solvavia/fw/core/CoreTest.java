/*
 * Plain and Fragments record each init hook in steps, so the tests can check the order in which
 * ZooActivity and ZooFragmentActivity call them during onCreate. The first test stores "vi"
 * through LocaleUtils before start, then checks the activity's locale, the transitions set when
 * starting another activity and the one set on finish. The second checks that the layout lands in
 * the content view and that isEnableActivityAnimation set to false leaves no transition. setUp
 * saves the JVM default locale and tearDown restores it so a language change can't leak into later
 * tests.
 */
package org.solvavia.fw.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.solvavia.fw.R;
import org.solvavia.fw.helper.LocaleUtils;

import java.util.*;

/** ZooActivity and ZooFragmentActivity: the steps of onCreate, the saved language and the transitions. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/**
	 * Default locale captured before each test.
	 */
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		locale = Locale.getDefault();
	}

	@After
	public void tearDown() { Locale.setDefault(locale); }

	public static class Plain extends ZooActivity {
		final List<String> steps = new ArrayList<String>();

		protected void initControls() { steps.add("controls"); }
		protected void initVariables() { steps.add("variables"); }
		protected void initTasks() { steps.add("tasks"); }
		protected int getLayoutId() { return 0; }

		/**
		 * Records the "list" extra so the test can see which bundle the hook received.
		 */
		@Override
		protected void initExtrasValues(Bundle bundle) { steps.add("extras " + bundle.getString("list")); }
	}

	public static class Fragments extends ZooFragmentActivity {
		final List<String> steps = new ArrayList<String>();

		protected void initControls() { steps.add("controls"); }
		protected void initVariables() { steps.add("variables"); }
		protected void initTasks() { steps.add("tasks"); }
		/**
		 * Layout from the fw module's resources; the test expects a TextView as the content's
		 * first child.
		 */
		protected int getLayoutId() { return R.layout.year_label_text_view; }
	}

	@Test
	public void zooActivityRunsItsStepsInTheSavedLanguageAndAnimates() {
		// Stored before the activity is built, so its onCreate must pick the language up.
		LocaleUtils.getInstance(RuntimeEnvironment.getApplication()).updateLanguage("vi");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Plain.class).putExtra("list", "7");
		Plain activity = Robolectric.buildActivity(Plain.class, intent).setup().get();
		// Order here is controls, extras, variables, tasks, unlike the fragment activity's order
		// checked below.
		assertEquals("[controls, extras 7, variables, tasks]", activity.steps.toString());
		assertEquals("vi", activity.getResources().getConfiguration().locale.getLanguage());

		ShadowActivity shadow = shadowOf(activity);
		// The request code 3 must reach the started activity unchanged.
		activity.startActivityForResult(new Intent(activity, Plain.class), 3);
		assertEquals(R.anim.zoom_enter_large_to_full, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fadeout, shadow.getPendingTransitionExitAnimationResourceId());
		assertEquals(3, shadow.getNextStartedActivityForResult().requestCode);
		activity.finish();
		// Finishing replaces the exit transition with push_right_out.
		assertEquals(R.anim.push_right_out, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void zooFragmentActivitySetsItsLayoutAndAnimates() {
		Fragments activity = Robolectric.buildActivity(Fragments.class).setup().get();
		assertEquals("[variables, controls, tasks]", activity.steps.toString());
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView);
		ShadowActivity shadow = shadowOf(activity);
		// With the flag off, starting an activity must set no transition.
		activity.isEnableActivityAnimation = false;
		activity.startActivityForResult(new Intent(activity, Plain.class), 1);
		// -1 means the shadow recorded no pending transition.
		assertEquals(-1, shadow.getPendingTransitionEnterAnimationResourceId());
		activity.isEnableActivityAnimation = true;
		// Back finishes the activity and, with the flag on again, sets push_right_out.
		activity.onBackPressed();
		assertEquals(R.anim.push_right_out, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(activity.isFinishing());
	}
}
