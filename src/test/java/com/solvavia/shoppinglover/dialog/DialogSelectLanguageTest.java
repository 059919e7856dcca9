/*
 * Exercises the language choice reached from the side menu's settings entry. openLanguages opens
 * the menu, taps settings and returns the newest dialog. suggestions runs the suggestion query
 * directly and collects its rows once settle has let the background task deliver them. The tests
 * check the dialog's entries and checked row, and that switching changes both the locale and the
 * suggestion words returned. They also check that picking the current language only closes the
 * dialog, and that the help button's dialog starts a mail chooser. The default Locale is saved
 * before each test and restored after, since a switch changes it for the whole JVM.
 */
package com.solvavia.shoppinglover.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.GetItemSuggestionTask;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.solvavia.fw.helper.LocaleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogSelectLanguageTest {

	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		locale = Locale.getDefault();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	@Test
	public void settingsChoiceChangesLanguageAndItsSuggestions() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		AlertDialog dialog = openLanguages(home);
		assertEquals(Arrays.asList("Language", "English", "Tiếng Việt", "Can't find my language?"),
				TestSupport.texts(dialog.getWindow().getDecorView()));
		// Row 0 is checked because the run starts in English.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());

		// Row 1 is the second language, which switches to Vietnamese.
		shadowOf(dialog).clickOnItem(1);
		TestSupport.settle();
		assertFalse(dialog.isShowing());
		assertEquals("vi", LocaleUtils.getInstance(home).getCurrentLanguage());
		// After the switch, the typed text finds a Vietnamese word, so suggestions follow the
		// chosen language.
		assertEquals(Arrays.asList("Táo"), suggestions(home, "tao"));

		// The next screen is drawn in the chosen language, and the list marks it. The lists saved in
		// English still read back.
		long listId = ListProductList.getSingleton().getList().get(0).getId();
		// No reset comes between the two screens, so the saved language and the one list carry
		// over; the same id must come back.
		ActivityShoppingHome later = TestSupport.home();
		assertEquals("vi", Locale.getDefault().getLanguage());
		assertEquals(1, ListProductList.getSingleton().getList().size());
		assertEquals(listId, ListProductList.getSingleton().getList().get(0).getId());
		dialog = openLanguages(later);
		// Row 1 is marked on the new screen, so the check follows the saved language rather than
		// always marking row 0.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(0);
		TestSupport.settle();
		assertEquals("en", LocaleUtils.getInstance(later).getCurrentLanguage());
		assertEquals(Arrays.asList("Apples"), suggestions(later, "apple"));
		// After switching back, the Vietnamese query returns nothing, so only the current
		// language's words are offered.
		assertEquals(new ArrayList<String>(), suggestions(later, "tao"));
	}

	@Test
	public void pickingTheLanguageInUseOnlyCloses() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		AlertDialog dialog = openLanguages(home);
		shadowOf(dialog).clickOnItem(0);
		TestSupport.settle();
		assertFalse(dialog.isShowing());
		assertEquals("en", LocaleUtils.getInstance(home).getCurrentLanguage());
		// Empty here, while a switch to English later yields "Apples": picking the language in use
		// does not load the English words.
		assertEquals(new ArrayList<String>(), suggestions(home, "apple"));
	}

	@Test
	public void cantFindMyLanguageMailsForHelp() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		openLanguages(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(Arrays.asList("Help us translate Shopping Lover into your language. Send us an email and we will get in touch.",
				"Cancel", "Help translate"), TestSupport.texts(help.getWindow().getDecorView()));
		assertTrue(((ImageView) help.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);

		help.findViewById(R.id.accept).performClick();
		// The chooser wraps the send intent; the inner intent holds the recipients and subject.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Shopping Lover: a new language", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Starting the chooser leaves the help dialog open; only its cancel button closes it.
		assertTrue(help.isShowing());
		help.findViewById(R.id.cancel).performClick();
		assertFalse(help.isShowing());
	}

	private static AlertDialog openLanguages(ActivityShoppingHome home) throws Exception {
		home.findViewById(R.id.menu).performClick();
		TestSupport.settle();
		home.findViewById(R.id.setting).performClick();
		// idle runs the click's posted work so the dialog exists before getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The suggestions the add bar would offer for typed text, from the suggestion table. */
	private static List<String> suggestions(Context context, String typed) throws Exception {
		// Filled by the listener when the query finishes; it stays empty if the query reports an
		// error.
		final List<String> found = new ArrayList<String>();
		GetItemSuggestionTask task = new GetItemSuggestionTask(context, typed, 10);
		task.setOnQueryFisnishListener(new OnQueryListener() {
			@Override
			public void onQueryError(MoneyAsyncTaskDB query) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onQueryFinish(MoneyAsyncTaskDB query, Object data) {
				found.addAll((List<String>) data);
			}
		});
		// executeQuery only starts the task; settle lets it run and call onQueryFinish before
		// found is returned.
		task.executeQuery();
		TestSupport.settle();
		return found;
	}
}
