/*
 * Runs the app's launch path once under Robolectric and prints the visible texts of each screen;
 * it asserts nothing. start clears shared static state, starts the stub server on port 8765, and
 * builds whatever activity the manifest's launch intent names. It then advances the main looper
 * past the splash, taps English if that choice is still shown, and builds and prints the activity
 * the splash started. The server stops in finally, so a failing step still frees the port.
 */
package com.solvavia.shoppinglover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.solvavia.stubserver.StubServer;

import java.time.Duration;

/**
 * Starts the app as Android would: the manifest's launcher activity, with the stand-ins and the
 * stub server, and prints what each screen shows. Not a test (no *Test name): run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		// The exit status is 0 only when the one test passed, so a shell can check the run.
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		TestSupport.reset();
		StubServer.start(8765);
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			print("Splash", splash);
			// The main looper is paused, so only this 1100 ms clock advance runs the splash's
			// delayed posts.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			print("After the splash", splash);
			View english = splash.findViewById(R.id.english);
			if (!splash.isFinishing() && english != null && english.isShown()) {
				english.performClick();
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			// If the splash started nothing, there is no next screen and the run ends after two
			// prints.
			if (next == null) {
				return;
			}
			Activity home = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			TestSupport.settle();
			print("Home", home);
		} finally {
			StubServer.stop();
		}
	}

	static void printTexts(View root) {
		for (String text : TestSupport.texts(root)) {
			System.out.println("  " + text);
		}
	}

	static void print(String title, Activity activity) {
		System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
		printTexts(activity.getWindow().getDecorView());
		// The latest dialog may already be dismissed, so it is printed only while showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
	}
}
