package com.solvavia.shoppinglover;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvavia.shoppinglover.db.MoneyDBController;
import com.solvavia.shoppinglover.db.MoneyDBOpenHelper;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;
import com.solvavia.shoppinglover.view.AdsViewShopping;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.helper.LocaleUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the app's tests share: a fresh start, waiting for the database, and reading the screen. */
public class TestSupport {
	private static int lists;

	/** The app keeps singletons in static fields, which outlive one test in Robolectric's sandbox. */
	public static void reset() throws Exception {
		MoneyDBController.reset();
		clear(ListProductList.class, "singleton");
		clear(LocaleUtils.class, "instance");
		clear(FontUtils.class, "instance");
		AdsViewShopping.isClosed = false;
		lists = 0;
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Stores a list with its products, each list a day older than the one before, so the lists keep the order they are made in. */
	public static long list(String name, boolean done, String... products) {
		SQLiteDatabase db = new MoneyDBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ShoppingItem item = new ShoppingItem();
		item.setName(name);
		item.setDone(done);
		ContentValues values = MoneyDBUtils.listItemToDBItem(item);
		values.put("edit_date", "2024-01-" + (20 - lists++));
		long id = db.insert("categories", null, values);
		for (String product : products) {
			ProductItem p = new ProductItem();
			p.setName(product);
			p.setCatID(id);
			db.insert("products", null, MoneyDBUtils.productItemToDBItem(p));
		}
		db.close();
		return id;
	}

	/** The first column of each row that sql selects, with args for its parameters. */
	public static List<String> column(String sql, String... args) {
		SQLiteDatabase db = new MoneyDBOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		List<String> values = new ArrayList<String>();
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return values;
	}

	/** Lets the database's background tasks finish and their results reach the screen. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The home screen as a later start opens it, with its lists loaded. */
	public static ActivityShoppingHome home() throws Exception {
		ActivityShoppingHome home = Robolectric.buildActivity(ActivityShoppingHome.class).setup().get();
		settle();
		return home;
	}

	/** Opens or closes the side menu with its button. */
	public static void toggleMenu(ActivityShoppingHome home) throws Exception {
		home.btnMenu.performClick();
		settle();
	}

	/** The side menu's list of lists. */
	public static ExpandableListView menu(ActivityShoppingHome home) {
		return (ExpandableListView) home.getMenuFragment().getView().findViewById(R.id.list);
	}

	/** The side menu's row that shows name. */
	public static View menuRow(ActivityShoppingHome home, String name) {
		ExpandableListView menu = menu(home);
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView text = (TextView) menu.getChildAt(i).findViewById(R.id.title);
			if (text != null && text.getText().toString().equals(name)) {
				return menu.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name + " in " + texts(menu));
	}

	/** The texts of the visible TextViews below root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
