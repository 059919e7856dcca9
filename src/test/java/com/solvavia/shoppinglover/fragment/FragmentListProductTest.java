/*
 * Exercises the product list page under Robolectric through its real views: the bottom add bar,
 * name and unit suggestions, the split into unchecked products above an "In the cart" header and
 * checked ones below, drag-and-drop across that header, the edit dialog, and deletion with undo.
 * Results are read back as the flattened texts of the ListView rows, so the header row and
 * quantity texts such as "2.00" appear in the expected lists. Each test calls open() first, which
 * sets home and page. TestSupport.reset() followed by open() checks what survives a restart from
 * stored data.
 */
package com.solvavia.shoppinglover.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mobeta.android.dslv.DragSortListView;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;
import com.solvavia.shoppinglover.ui.ActivitySplash;
import com.solvavia.shoppinglover.view.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Products in a list: adding, the two groups, checking, dragging, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class FragmentListProductTest {

	/**
	 * Set by open(); page is the content view where the helpers look up ids.
	 */
	private ActivityShoppingHome home;
	private View page;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// Database tasks run as they are queued; idling the main looper then finishes each chain.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void addsFromTheBottomBar() throws Exception {
		open();
		// The add bar is shown only after the add button is pressed, and its Done button closes it
		// again.
		View addBar = page.findViewById(R.id.layout_add_product_item);
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		assertTrue(addBar.isShown());
		text(R.id.edt_name_product, "Milk");
		text(R.id.edt_quantity_product, "2");
		text(R.id.edt_unit_product, "l");
		page.findViewById(R.id.btn_done_add_product).performClick();
		idle();
		assertFalse(addBar.isShown());
		// Quantity 2 is shown with two decimals, followed by the unit.
		assertEquals(asList("Milk", "2.00", "l"), rows());

		// The keyboard's Done adds and keeps the bar open for the next one.
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		// Keyboard Done on the unit field adds the product, clears the name and keeps the bar
		// open. Rows are sorted, so Bread goes above Milk.
		text(R.id.edt_name_product, "Bread");
		((TextView) page.findViewById(R.id.edt_unit_product)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertTrue(addBar.isShown());
		assertEquals("", ((TextView) page.findViewById(R.id.edt_name_product)).getText().toString());
		assertEquals(asList("Bread", "Milk", "2.00", "l"), rows());

		// With no name, Done only closes the bar.
		page.findViewById(R.id.btn_done_add_product).performClick();
		idle();
		assertFalse(addBar.isShown());
		assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("Bread", "Milk", "2.00", "l"), rows());
	}

	@Test
	public void suggestsEarlierProductsTheLanguagesWordsAndUnits() throws Exception {
		// The splash runs first and English is picked; 1100 ms of fake time lets the splash's
		// delayed steps run before the language button is pressed.
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		splash.findViewById(R.id.english).performClick();
		TestSupport.settle();
		open();
		add("Mangosteen");
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		AutoCompleteTextView name = (AutoCompleteTextView) page.findViewById(R.id.edt_name_product);
		// Typed letter by letter so that the suggestion filter runs as it would for a user.
		// Mangosteen can only come from the product added before, while Milk is offered without
		// ever having been added.
		type(name, "Mang");
		assertEquals(asList("Mangosteen"), suggestions(name));
		name.setText("");
		type(name, "Mil");
		assertEquals(asList("Milk"), suggestions(name));
		AutoCompleteTextView unit = (AutoCompleteTextView) page.findViewById(R.id.edt_unit_product);
		type(unit, "b");
		// Units starting with b, in the order the adapter gives them.
		assertEquals(asList("box", "bottle", "bag", "bunch"), suggestions(unit));
	}

	@Test
	public void keepsUncheckedAboveTheBoundaryAndCheckedBelowEachByName() throws Exception {
		open();
		add("Milk");
		add("Bread");
		add("Apples");
		add("eggs");
		add("Đường");
		// Expected order: the capitalised names first, then "eggs", then "Đường".
		assertEquals(asList("Apples", "Bread", "Milk", "eggs", "Đường"), rows());
		check("Milk");
		check("Apples");
		// Checked products move under the "In the cart" header and stay sorted by name there.
		assertEquals(asList("Bread", "eggs", "Đường", "In the cart", "Apples", "Milk"), rows());
		assertFalse(box("Bread").isChecked());
		assertTrue(box("Apples").isChecked());
	}

	@Test
	public void suggestsFromTheSecondLetterAsTyped() throws Exception {
		open();
		add("Pomelo");
		// A fresh name field, as after a start.
		TestSupport.reset();
		open();
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		AutoCompleteTextView name = (AutoCompleteTextView) page.findViewById(R.id.edt_name_product);
		// Two letters are enough to bring back the earlier product as a suggestion.
		type(name, "Po");
		assertEquals(asList("Pomelo"), suggestions(name));
	}

	@Test
	public void deletingTheLastCheckedProductDropsTheBoundaryAndUndoBringsItBack() throws Exception {
		open();
		add("Apples");
		add("Soy milk");
		add("Tea");
		check("Apples");
		tap("Apples");
		// Deleting Apples, the only checked product, removes the header too, so after Bread is
		// added the list has no header. Undo puts Apples back below a new header.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		idle();
		add("Bread");
		assertEquals(asList("Bread", "Soy milk", "Tea"), rows());
		home.findViewById(R.id.undobar_button).performClick();
		idle();
		assertEquals(asList("Bread", "Soy milk", "Tea", "In the cart", "Apples"), rows());
	}

	@Test
	public void checkingEveryProductFinishesTheListAndUncheckingReopensIt() throws Exception {
		open();
		add("Milk");
		// A reminder three days ahead is set first, so the test can see it dropped when the list
		// is finished.
		setReminderInThreeDays();
		assertTrue(badge().isShown());
		// Checking the only product finishes the list: the badge hides, the alarm is cancelled,
		// the banner hides, and the side menu's first row becomes the DONE group.
		check("Milk");
		assertFalse(badge().isShown());
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
		assertFalse(page.findViewById(R.id.txt_alarm_notif).isShown());
		List<String> menu = menu();
		assertEquals("DONE", menu.get(0));
		assertEquals(2, menu.size());

		// Unchecking reopens the list: the badge counts 1 and the menu heads its group UNFINISHED
		// (1).
		check("Milk");
		assertEquals("1", badge().getText().toString());
		assertTrue(badge().isShown());
		menu = menu();
		assertEquals("UNFINISHED (1)", menu.get(0));
		assertEquals(2, menu.size());
	}

	@Test
	public void droppingAcrossTheBoundaryFlipsTheProduct() throws Exception {
		open();
		add("Apples");
		add("Bread");
		add("Milk");
		check("Bread");
		check("Milk");
		DragSortListView.DropListener drop = dropListener();
		// Rows before the drop are 0 Apples, 1 header, 2 Bread, 3 Milk. Dropping row 3 at 0 puts
		// Milk above the header, so it becomes unchecked, and the rows become 0 Milk, 1 Apples, 2
		// header, 3 Bread. Dropping 0 at 3 then puts Milk back below the header, checked and
		// sorted after Bread.
		drop.drop(3, 0);
		idle();
		assertEquals(asList("Milk", "Apples", "In the cart", "Bread"), rows());
		assertFalse(box("Milk").isChecked());
		drop.drop(0, 3);
		idle();
		assertEquals(asList("Apples", "In the cart", "Bread", "Milk"), rows());
		assertTrue(box("Milk").isChecked());

		// A later start reads the flipped states back.
		TestSupport.reset();
		open();
		assertEquals(asList("Apples", "In the cart", "Bread", "Milk"), rows());
	}

	@Test
	public void editsCancelsAndDeletesWithUndo() throws Exception {
		open();
		add("Apples");
		add("Milk");
		tap("Milk");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The edit dialog shows its title, the current name and the Delete, Cancel and Save
		// buttons, in that order.
		assertEquals(asList("Edit product", "Milk", "Delete", "Cancel", "Save"),
				TestSupport.texts(dialog.getWindow().getDecorView()));
		((EditText) dialog.findViewById(R.id.editName)).setText("Soy milk");
		((EditText) dialog.findViewById(R.id.edt_quantity)).setText("3");
		((EditText) dialog.findViewById(R.id.edt_unit)).setText("pack");
		// Save applies the name, quantity and unit and closes the dialog.
		dialog.findViewById(R.id.btn_add).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(asList("Apples", "Soy milk", "3.00", "pack"), rows());

		tap("Soy milk");
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editName)).setText("Tea");
		// Cancel closes the dialog and drops the typed name.
		dialog.findViewById(R.id.btn_cancel).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(asList("Apples", "Soy milk", "3.00", "pack"), rows());

		tap("Apples");
		// Delete removes the row and offers undo on a bar that names the product.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		idle();
		assertEquals(asList("Soy milk", "3.00", "pack"), rows());
		assertEquals("Deleted Apples", ((TextView) home.findViewById(R.id.undobar_message)).getText().toString());
		home.findViewById(R.id.undobar_button).performClick();
		idle();
		assertEquals(asList("Apples", "Soy milk", "3.00", "pack"), rows());

		// After a restart the undone delete is still undone.
		TestSupport.reset();
		open();
		assertEquals(asList("Apples", "Soy milk", "3.00", "pack"), rows());
	}

	@Test
	public void keyboardDoneInTheEditDialogReachesTheList() throws Exception {
		open();
		add("Milk");
		tap("Milk");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editName)).setText("");
		// Toasts are cleared so that the assertion sees only the one raised here. Done on the unit
		// field with an empty name shows a toast and keeps the dialog open.
		ShadowToast.reset();
		((TextView) dialog.findViewById(R.id.edt_unit)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertEquals("The name is empty", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void addingOrEditingAProductReopensADoneList() throws Exception {
		open();
		add("Milk");
		check("Milk");
		assertFalse(badge().isShown());
		// Adding a product to a finished list brings the badge back, and checking that product
		// finishes the list again.
		add("Bread");
		assertTrue(badge().isShown());
		check("Bread");
		assertFalse(badge().isShown());

		tap("Milk");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editName)).setText("Soy milk");
		// Saving an edit of a checked product also reopens the list, even though both products
		// stay below the header.
		dialog.findViewById(R.id.btn_add).performClick();
		idle();
		assertTrue(badge().isShown());
		assertEquals(asList("In the cart", "Bread", "Soy milk"), rows());
	}

	@Test
	public void keyboardNextInTheTitleOnlyMovesOn() throws Exception {
		open();
		EditText title = (EditText) page.findViewById(R.id.title_list);
		title.setText("Party");
		// Next only moves focus and leaves the typed title as it is.
		title.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		idle();
		assertEquals("Party", title.getText().toString());
	}

	@Test
	public void droppingTheBoundaryInPlaceLeavesTheUncheckedListOpen() throws Exception {
		open();
		add("Apples");
		add("Milk");
		check("Milk");
		// Dropping the header row at its own position (1 to 1) changes no row, and the list stays
		// unfinished.
		dropListener().drop(1, 1);
		idle();
		assertEquals(asList("Apples", "In the cart", "Milk"), rows());
		assertTrue(badge().isShown());
	}

	private void open() throws Exception {
		home = TestSupport.home();
		page = home.findViewById(R.id.layout_content);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private void text(int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	private void add(String name) throws Exception {
		page.findViewById(R.id.btn_add_product_item).performClick();
		idle();
		text(R.id.edt_name_product, name);
		page.findViewById(R.id.btn_done_add_product).performClick();
		idle();
	}

	/**
	 * Sets each prefix of text in turn and settles after every letter, so that each step of the
	 * filter runs; for "Mang" the prefixes are M, Ma, Man and Mang.
	 */
	private void type(TextView view, String text) throws Exception {
		for (int i = 1; i <= text.length(); i++) {
			view.setText(text.substring(0, i));
			TestSupport.settle();
		}
	}

	/**
	 * Strings of the view's adapter items at this moment, in adapter order.
	 */
	private static List<String> suggestions(AutoCompleteTextView view) {
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = view.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}

	private ListView list() {
		return (ListView) page.findViewById(R.id.list);
	}

	/**
	 * Every text in the visible rows, top to bottom, the header included.
	 */
	private List<String> rows() {
		return TestSupport.texts(list());
	}

	/**
	 * Returns the first visible row whose name view matches. Header rows have no name view and are
	 * skipped, and a missing row fails the test.
	 */
	private View row(String name) {
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.name);
			if (text != null && text.getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	private CheckBox box(String name) {
		return (CheckBox) row(name).findViewById(R.id.check_done_product_item);
	}

	private void check(String name) throws Exception {
		box(name).performClick();
		idle();
	}

	private void tap(String name) throws Exception {
		View row = row(name);
		// The list position is the first visible position plus the child index, which is what
		// performItemClick expects.
		list().performItemClick(row, list().getFirstVisiblePosition() + list().indexOfChild(row), 0);
		idle();
	}

	private DragSortListView.DropListener dropListener() throws Exception {
		// The drop listener is read from DragSortListView's private mDropListener field, so a test
		// can call drop(from, to) directly instead of simulating a drag.
		Field field = DragSortListView.class.getDeclaredField("mDropListener");
		field.setAccessible(true);
		return (DragSortListView.DropListener) field.get(list());
	}

	/**
	 * Depth-first search of the decor view for the first BadgeView; returns null when there is
	 * none.
	 */
	private BadgeView badge() {
		return find((ViewGroup) home.getWindow().getDecorView());
	}

	private static BadgeView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof BadgeView) {
				return (BadgeView) child;
			}
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
				return find((ViewGroup) child);
			}
		}
		return null;
	}

	/** The side menu's groups and lists, read with the menu open. */
	private List<String> menu() {
		// Opens the menu, reads its rows and closes it again, so the page is left as it was.
		home.findViewById(R.id.menu).performClick();
		idle();
		List<String> texts = TestSupport.texts(home.findViewById(R.id.list));
		home.findViewById(R.id.menu).performClick();
		idle();
		return texts;
	}

	private AlarmManager alarms() {
		return (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
	}

	private void setReminderInThreeDays() throws Exception {
		page.findViewById(R.id.btn_alarm).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Three days ahead at the current hour; the minute stays at whatever the picker holds.
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 3);
		((CalendarView) dialog.findViewById(R.id.calendar)).setDate(when.getTimeInMillis());
		((TimePicker) dialog.findViewById(R.id.timePicker)).setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(page.findViewById(R.id.txt_alarm_notif).isShown());
	}
}
