/*
 * Checks renaming a list, both by editing the title field on its page and through the side menu's
 * rename dialog, and reads the names back from the categories table. Keyboard Done and losing
 * focus both save the title, and a blank title is ignored. Renaming leaves the lists in their
 * order in ListProductList's singleton.
 */
package com.solvavia.shoppinglover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.TestSupport;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentListTitleTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void renameAListByTypingInItsTitle() throws Exception {
		long market = TestSupport.list("Market", false);
		ActivityShoppingHome home = TestSupport.home();
		EditText title = title(home);

		assertTrue(title.requestFocus());
		title.setText("Groceries");
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
		TestSupport.settle();
		assertEquals("Groceries", name(market));

		title.requestFocus();
		title.setText("Weekly");
		title.clearFocus();
		TestSupport.settle();
		assertEquals("Weekly", name(market));

		title.requestFocus();
		// A blank title is not saved, and the earlier name stays.
		title.setText(" ");
		title.clearFocus();
		TestSupport.settle();
		assertEquals("Weekly", name(market));
	}

	@Test
	public void theOpenListKeepsItsNameAndEachListItsOwnSlot() throws Exception {
		long market = TestSupport.list("Market", false);
		long party = TestSupport.list("Party", false);
		ActivityShoppingHome home = TestSupport.home();
		TestSupport.toggleMenu(home);
		View row = TestSupport.menuRow(home, "Party");
		// Opens Party from the menu; closing and reopening the menu must not reset the title.
		TestSupport.menu(home).performItemClick(row, TestSupport.menu(home).getPositionForView(row), 0);
		TestSupport.settle();
		assertEquals("Party", title(home).getText().toString());

		TestSupport.toggleMenu(home);
		TestSupport.toggleMenu(home);
		assertEquals("Party", title(home).getText().toString());

		title(home).setText("Party night");
		title(home).onEditorAction(EditorInfo.IME_ACTION_DONE);
		TestSupport.settle();
		assertEquals(Arrays.asList("Market", "Party night"), Arrays.asList(name(market), name(party)));
		// Renaming keeps each list in its place in the singleton list.
		assertEquals(Arrays.asList(market, party), slots());

		TestSupport.toggleMenu(home);
		// The row's action button opens the rename dialog.
		TestSupport.menuRow(home, "Party night").findViewById(R.id.action).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edt_rename)).setText("Picnic");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
		assertEquals("Picnic", name(party));
		assertEquals(Arrays.asList(market, party), slots());
	}

	private List<Long> slots() {
		// Ids of the singleton's lists in their stored order.
		List<Long> ids = new ArrayList<Long>();
		for (ShoppingItem item : ListProductList.getSingleton().getList()) {
			ids.add(item.getId());
		}
		return ids;
	}




	private EditText title(ActivityShoppingHome home) {
		// The title field sits in the content view under the root of btnAddList.
		return (EditText) home.btnAddList.getRootView().findViewById(R.id.layout_content).findViewById(R.id.title_list);
	}

	private String name(long id) {
		return TestSupport.column("SELECT name FROM categories WHERE id = ?", "" + id).get(0);
	}
}
