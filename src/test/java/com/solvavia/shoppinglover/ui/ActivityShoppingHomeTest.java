/*
 * Drives the home activity under Robolectric. It covers which list home opens, the badge that
 * counts unfinished lists, back handling and the about dialog. It also covers creating lists, the
 * side menu's two groups with search, rename and delete, and receiver cleanup on destroy. Lists
 * are stored first with TestSupport.list and home is started with TestSupport.home. Results are
 * read both from views and by SQL on the categories and products tables. The helpers reach the
 * content and badge views through btnAddList and btnMenu.
 */
package com.solvavia.shoppinglover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.view.ViewSwitcherLayoutBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityShoppingHomeTest {
	/**
	 * Application used for string resources and for the registered receivers.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void homeOpensTheListViewedLastOrANewEmptyList() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		// With nothing stored, home creates a single list with an empty name and shows it.
		assertEquals(Arrays.asList(""), TestSupport.column("SELECT name FROM categories"));
		assertEquals("", title(home));

		TestSupport.list("Party", false);
		home = TestSupport.home();
		// A stored list is not opened on its own. Once it has been tapped in the menu, a new start
		// shows it as the list viewed last.
		assertEquals("", title(home));
		TestSupport.toggleMenu(home);
		click(home, TestSupport.menuRow(home, "Party"));
		assertEquals("Party", title(home));
		assertEquals("Party", title(TestSupport.home()));
	}

	@Test
	public void badgeCountsUnfinishedLists() throws Exception {
		TestSupport.list("Picnic", true);
		// A finished list is not counted, so the badge is gone; two unfinished lists make it show
		// 2.
		assertEquals(View.GONE, badge(TestSupport.home()).getVisibility());

		TestSupport.list("Market", false);
		TestSupport.list("Party", false);
		TextView badge = badge(TestSupport.home());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void backAsksOnceMoreBeforeLeaving() throws Exception {
		ActivityShoppingHome home = TestSupport.home();
		ViewSwitcherLayoutBottomBar bar = (ViewSwitcherLayoutBottomBar) content(home).findViewById(R.id.view_switcher_actions);
		bar.findViewById(R.id.btn_add_product_item).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The add bar is open, so the first back press only closes it and shows no toast.
		assertEquals(ViewSwitcherLayoutBottomBar.SHOW_LAYOUT_ADD, bar.getIsShow());
		back(home);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(ViewSwitcherLayoutBottomBar.SHOW_LAYOUT_BUTTON, bar.getIsShow());

		back(home);
		// The next back press only warns. After 2 s of fake time the warning has lapsed, so one
		// more press warns again, and only the press right after that finishes.
		assertEquals(app.getString(R.string.back_again), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		back(home);
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void tappingTheTitleShowsTheAboutDialog() throws Exception {
		// The title view sits beside btnAddList; tapping it opens the about dialog, which its
		// positive button closes.
		ActivityShoppingHome home = TestSupport.home();
		((View) home.btnAddList.getParent()).findViewById(R.id.title).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.about_text)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void addButtonCreatesANewEmptyListAndShowsIt() throws Exception {
		TestSupport.list("Party", false, "Cake");
		ActivityShoppingHome home = TestSupport.home();
		assertTrue(TestSupport.texts(content(home)).contains("Cake"));

		// The new list gets an empty name and becomes the open one, so Cake is no longer shown and
		// the badge counts both lists.
		home.btnAddList.performClick();
		TestSupport.settle();
		assertEquals(app.getString(R.string.create_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Party", ""), TestSupport.column("SELECT name FROM categories ORDER BY id"));
		assertEquals("", title(home));
		assertFalse(TestSupport.texts(content(home)).contains("Cake"));
		assertEquals("2", badge(home).getText().toString());

		TestSupport.toggleMenu(home);
		// The stored edit_date is split on '-' into three parts, which are joined in reverse order
		// with '/' to build the default title that the menu shows for the unnamed list.
		String[] day = TestSupport.column("SELECT edit_date FROM categories WHERE name = ''").get(0).split("-");
		View row = TestSupport.menuRow(home, app.getString(R.string.default_title, day[2] + "/" + day[1] + "/" + day[0]));
		// The indicator marks the new list as the open one.
		assertEquals(View.VISIBLE, row.findViewById(R.id.indicator).getVisibility());
	}

	@Test
	public void sideMenuShowsBothGroupsMarksTheOpenListAndOpensTheTappedOne() throws Exception {
		TestSupport.list("Market", false);
		TestSupport.list("Party", false);
		TestSupport.list("Picnic", true);
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		// Group headers are upper case, and the unfinished header carries the count. The finished
		// group starts folded, so Picnic appears only after its header is tapped.
		String undone = String.format(app.getString(R.string.name_group_undone), 2).toUpperCase();
		String done = app.getString(R.string.name_group_archived).toUpperCase();
		assertEquals(Arrays.asList(undone, "Market", "Party", done), TestSupport.texts(TestSupport.menu(home)));
		click(home, TestSupport.menuRow(home, done));
		assertEquals(Arrays.asList(undone, "Market", "Party", done, "Picnic"), TestSupport.texts(TestSupport.menu(home)));
		// Only the open list, here Market, shows its indicator.
		assertEquals(View.VISIBLE, TestSupport.menuRow(home, "Market").findViewById(R.id.indicator).getVisibility());
		assertEquals(View.INVISIBLE, TestSupport.menuRow(home, "Party").findViewById(R.id.indicator).getVisibility());

		// Tapping a list closes the menu and opens that list, and the indicator then moves to it.
		click(home, TestSupport.menuRow(home, "Picnic"));
		assertFalse(home.getMenuFragment().getView().isShown());
		assertEquals("Picnic", title(home));
		TestSupport.toggleMenu(home);
		assertEquals(View.VISIBLE, TestSupport.menuRow(home, "Picnic").findViewById(R.id.indicator).getVisibility());
		assertEquals(View.INVISIBLE, TestSupport.menuRow(home, "Market").findViewById(R.id.indicator).getVisibility());
	}

	@Test
	public void searchFiltersListsByListOrProductNameOnceTypingStops() throws Exception {
		TestSupport.list("Market", false, "Milk");
		TestSupport.list("Party", false, "Cake");
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		EditText search = (EditText) home.getMenuFragment().getView().findViewById(R.id.search);

		// The filter waits for typing to stop, so right after settling Party is still listed.
		// After release() only Market stays, because its product Milk matches "mi".
		search.setText("mi");
		TestSupport.settle();
		assertTrue(TestSupport.texts(TestSupport.menu(home)).contains("Party"));
		release();
		assertTrue(TestSupport.texts(TestSupport.menu(home)).contains("Market"));
		assertFalse(TestSupport.texts(TestSupport.menu(home)).contains("Party"));

		// A list name matches as well, and an empty search brings every list back.
		search.setText("par");
		release();
		assertFalse(TestSupport.texts(TestSupport.menu(home)).contains("Market"));
		assertTrue(TestSupport.texts(TestSupport.menu(home)).contains("Party"));

		search.setText("");
		release();
		assertTrue(TestSupport.texts(TestSupport.menu(home)).containsAll(Arrays.asList("Market", "Party")));
	}

	@Test
	public void renameAListFromTheMenuRefusingABlankName() throws Exception {
		long market = TestSupport.list("Market", false);
		long party = TestSupport.list("Party", false);
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);

		TestSupport.menuRow(home, "Party").findViewById(R.id.action).performClick();
		// A blank name is refused with a toast, and the stored name is kept.
		rename("Party", "   ");
		assertEquals(app.getString(R.string.message_error_name), ShadowToast.getTextOfLatestToast());
		assertEquals("Party", name(party));
		TestSupport.menuRow(home, "Party").findViewById(R.id.action).performClick();
		rename("Party", "Party night");
		assertEquals("Party night", name(party));
		assertTrue(TestSupport.texts(TestSupport.menu(home)).contains("Party night"));

		// A long press opens a menu whose first item renames the list.
		TestSupport.menuRow(home, "Market").performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		rename("Market", "Groceries");
		assertEquals("Groceries", name(market));
		// Once the menu closes, the open list, Market, shows its new name in the title.
		home.btnMenu.performClick();
		TestSupport.settle();
		assertEquals("Groceries", title(home));
	}

	@Test
	public void deleteAListFromTheMenuWithItsProducts() throws Exception {
		long market = TestSupport.list("Market", false, "Milk");
		TestSupport.list("Party", false, "Cake");
		TestSupport.list("Picnic", true, "Bread");
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		String done = app.getString(R.string.name_group_archived).toUpperCase();
		click(home, TestSupport.menuRow(home, done));

		// In the finished group the action button deletes the list at once, together with its
		// products.
		TestSupport.menuRow(home, "Picnic").findViewById(R.id.action).performClick();
		TestSupport.settle();
		assertFalse(TestSupport.texts(TestSupport.menu(home)).contains("Picnic"));
		assertEquals(Arrays.asList("Market", "Party"), TestSupport.column("SELECT name FROM categories ORDER BY id"));
		assertEquals(Arrays.asList("Milk", "Cake"), TestSupport.column("SELECT name FROM products ORDER BY id"));

		TestSupport.menuRow(home, "Party").performLongClick();
		// The second long-press item deletes the list. Only Market and its Milk remain, and the
		// badge counts 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.settle();
		assertFalse(TestSupport.texts(TestSupport.menu(home)).contains("Party"));
		assertEquals(Arrays.asList("Market"), TestSupport.column("SELECT name FROM categories"));
		assertEquals(Arrays.asList("Milk"), TestSupport.column("SELECT name FROM products WHERE cat_id = ?", "" + market));
		assertEquals(Arrays.asList("Milk"), TestSupport.column("SELECT name FROM products"));
		assertEquals("1", badge(home).getText().toString());

		TestSupport.menuRow(home, "Market").performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.settle();
		// Deleting the last list leaves one new list with an empty name, which is shown as open.
		assertEquals(Arrays.asList(""), TestSupport.column("SELECT name FROM categories"));
		assertEquals("", title(home));
	}

	@Test
	public void deletingTheOpenListShowsARemainingOneThatTakesTheNextProduct() throws Exception {
		TestSupport.list("Market", false);
		TestSupport.list("Party", false);
		TestSupport.list("Trip", true, "Tent");
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		click(home, TestSupport.menuRow(home, app.getString(R.string.name_group_archived).toUpperCase()));
		click(home, TestSupport.menuRow(home, "Trip"));
		assertEquals("Trip", title(home));

		TestSupport.toggleMenu(home);
		TestSupport.menuRow(home, "Trip").performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.settle();
		// After the open list is deleted, Market is shown, and the next product added is stored
		// under Market.
		TestSupport.toggleMenu(home);
		assertEquals("Market", title(home));
		content(home).findViewById(R.id.btn_add_product_item).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		((EditText) content(home).findViewById(R.id.edt_name_product)).setText("Tea");
		content(home).findViewById(R.id.btn_done_add_product).performClick();
		TestSupport.settle();
		assertEquals(Arrays.asList("Market"), TestSupport.column(
				"SELECT c.name FROM products p JOIN categories c ON c.id = p.cat_id WHERE p.name = 'Tea'"));
	}

	@Test
	public void longPressWhileAGroupIsFoldedActsOnThePressedList() throws Exception {
		TestSupport.list("Market", false);
		TestSupport.list("Party", false);
		long picnic = TestSupport.list("Picnic", true);
		TestSupport.list("Trip", true);
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		String undone = String.format(app.getString(R.string.name_group_undone), 2).toUpperCase();
		click(home, TestSupport.menuRow(home, app.getString(R.string.name_group_archived).toUpperCase()));
		// Tapping the headers unfolds the finished group and folds the unfinished one.
		click(home, TestSupport.menuRow(home, undone));
		ShadowAlertDialog.reset();
		// A long press on a group header opens no dialog.
		TestSupport.menuRow(home, undone).performLongClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Long presses on Picnic and Trip act on those lists even with the group above them
		// folded.
		TestSupport.menuRow(home, "Picnic").performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		rename("Picnic", "Beach");
		assertEquals("Beach", name(picnic));
		TestSupport.menuRow(home, "Trip").performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.settle();
		assertEquals(Arrays.asList("Market", "Party", "Beach"), TestSupport.column("SELECT name FROM categories ORDER BY id"));
	}

	@Test
	public void leavingHomeUnregistersItsPremiumReceivers() throws Exception {
		// Running the activity through its full lifecycle must leave no receiver for the premium
		// success action.
		Robolectric.buildActivity(ActivityShoppingHome.class).setup().pause().stop().destroy();
		for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
			assertFalse(receiver.intentFilter.hasAction(ActivityPurchase.ACTION_PREMIUM_SUCCESS));
		}
	}

	/**
	 * Checks that the rename dialog is filled with the old name, saves the new one and expects the
	 * dialog to close.
	 */
	private void rename(String old, String name) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.edt_rename);
		assertEquals(old, edit.getText().toString());
		edit.setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Idles 500 ms of fake time so that a search waiting for typing to stop runs, then settles the
	 * rest.
	 */
	private void release() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.settle();
	}

	/**
	 * Sends a full back key press, down then up, and runs what it posts.
	 */
	private void back(ActivityShoppingHome home) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a menu row at its flat position in the expandable list.
	 */
	private void click(ActivityShoppingHome home, View row) throws Exception {
		ExpandableListView menu = TestSupport.menu(home);
		menu.performItemClick(row, menu.getPositionForView(row), 0);
		TestSupport.settle();
	}

	private View content(ActivityShoppingHome home) {
		return home.btnAddList.getRootView().findViewById(R.id.layout_content);
	}

	private String title(ActivityShoppingHome home) {
		return ((EditText) content(home).findViewById(R.id.title_list)).getText().toString();
	}

	private TextView badge(ActivityShoppingHome home) {
		// The badge is the second child of btnMenu's parent.
		return (TextView) ((ViewGroup) home.btnMenu.getParent()).getChildAt(1);
	}

	private String name(long id) {
		return TestSupport.column("SELECT name FROM categories WHERE id = ?", "" + id).get(0);
	}
}
