/*
 * Each dialog is shown, then fetched with ShadowAlertDialog.getLatestAlertDialog after the main
 * looper is idled. latest checks title and message; click checks a button's label, taps it and
 * idles again so dismissal and callbacks run. calls collects every callback in order, and each
 * test compares the whole list at its end. The error listener receives the pressed button, the
 * notice close listener takes nothing, and the prompt passes its text to onOkClicked, whose false
 * return keeps it open.
 */
package org.solvavia.fw.dialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.InputType;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.solvavia.fw.R;

import java.util.*;

/** ZooErrorDialog, ZooNoticeDialog and ZooPromptDialog, built on ZooDialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Context ctx;
	/**
	 * Callbacks in the order they fire; JUnit makes a new test instance per test, so each starts
	 * empty.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void errorAndNoticeDialogsShowTheMessageAndCallBackOnClose() {
		new ZooErrorDialog(ctx, "Disk full", (dialog, which) -> calls.add("error " + which)).show();
		AlertDialog error = latest("Error", "Disk full");
		click(error, BUTTON_POSITIVE, "Close");
		assertFalse(error.isShowing());

		ZooNoticeDialog notice = new ZooNoticeDialog(ctx, R.string.tomorrow);
		notice.setOnCloseClickListenner(() -> calls.add("notice"));
		notice.show();
		AlertDialog dialog = latest("Notice", "Tomorrow");
		click(dialog, BUTTON_NEGATIVE, "Close");
		assertFalse(dialog.isShowing());
		// The error listener got BUTTON_POSITIVE, which is -1, so the expected list reads "[error
		// -1, notice]".
		assertEquals("[error " + BUTTON_POSITIVE + ", notice]", calls.toString());
	}

	@Test
	public void promptDialogHandsOverTheTextAndStaysOpenWhenRefused() {
		// With the last argument true the input is expected to take decimal numbers.
		ZooPromptDialog prompt = new ZooPromptDialog(ctx, R.string.notice, R.string.today, true) {
			@Override
			public boolean onOkClicked(String value) {
				calls.add("ok " + value);
				// Empty text is refused, so the dialog must stay open.
				return value.length() > 0;
			}
		};
		// Empty default, so the first Done passes "" and is refused.
		prompt.setDefaultText("").show();
		AlertDialog dialog = latest("Notice", "Today");
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, prompt.input.getInputType());
		click(dialog, BUTTON_POSITIVE, "Done");
		assertTrue("refused text keeps the prompt open", dialog.isShowing());
		prompt.input.setText("2.5");
		click(dialog, BUTTON_POSITIVE, "Done");
		assertFalse(dialog.isShowing());

		// No title or message resources here, so latest can't be used and the dialog is fetched
		// directly.
		new ZooPromptDialog(ctx, 0, 0, false) {
			@Override
			public boolean onOkClicked(String value) {
				calls.add("ok " + value);
				return true;
			}
		}.setDefaultText("3").show();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel never calls onOkClicked, so the list gains nothing from this dialog.
		click(dialog, BUTTON_NEGATIVE, "Cancel");
		assertFalse(dialog.isShowing());
		// The first entry is "ok " with the empty value from the refused tap.
		assertEquals("[ok , ok 2.5]", calls.toString());
	}

	/**
	 * Idles first so a dialog shown through a posted task is already up when fetched.
	 */
	private static AlertDialog latest(String title, String message) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/**
	 * The label check fails before tapping if the wrong button is addressed.
	 */
	private static void click(AlertDialog dialog, int which, String label) {
		assertEquals(label, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
