package com.solvavia.shoppinglover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvavia.shoppinglover.db.MoneyDBController;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;
import com.solvavia.shoppinglover.view.AdsViewShopping;

import org.robolectric.Robolectric;
import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.helper.LocaleUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the app's tests share: a fresh start, waiting for the database, and reading the screen. */
public class TestSupport {

	/** The app keeps singletons in static fields, which outlive one test in Robolectric's sandbox. */
	public static void reset() throws Exception {
		MoneyDBController.reset();
		clear(ListProductList.class, "singleton");
		clear(LocaleUtils.class, "instance");
		clear(FontUtils.class, "instance");
		AdsViewShopping.isClosed = false;
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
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
