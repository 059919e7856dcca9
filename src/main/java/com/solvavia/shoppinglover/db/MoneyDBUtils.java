/*
 * Maps shopping lists and products to ContentValues for writing and back from cursor rows. The
 * writers set columns by name, while the readers take columns by position, so they depend on the
 * column order of the query that produced the cursor.
 */
package com.solvavia.shoppinglover.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;

import java.text.ParseException;

import org.solvavia.fw.helper.DateTimeUtils;
import org.solvavia.fw.helper.TextUtils;

public class MoneyDBUtils {
	public static ContentValues listItemToDBItem(ShoppingItem item) {
		ContentValues values = new ContentValues();
		values.put("name", item.getName());
		values.put("search_name", TextUtils.cleanAccent(item.getName()));
		values.put("total_cost", item.getTotalCost());
		values.put("status", item.isDone());
		values.put("server_id", item.getServerID());
		// With no remind date the key is left out, so an update keeps the stored value and an
		// insert leaves it null.
		if (item.getRemindDate() != null) {
			values.put("remind_date", DateUtils.toDBFormat(item.getRemindDate()));
		}
		return values;
	}

	/**
	 * Expects id at 0, name 1, total cost 3, status 4, remind date 5, created date 6 and server id
	 * 7; the two dates are parsed with different helpers.
	 */
	public static ShoppingItem parseToListItem(Cursor data)
			throws ParseException {
		ShoppingItem item = new ShoppingItem();
		item.setId(data.getLong(0));
		item.setName(data.getString(1));
		item.setTotalCost(data.getDouble(3));
		// status is written from a boolean and read back as an int, where any positive value means
		// done.
		item.setDone(data.getInt(4) > 0 ? true : false);
		item.setCreatedDate(DateTimeUtils.toDateFromDBFormat(data.getString(6)));
		if (!data.isNull(5)) {
			item.setRemindDate(DateUtils.fromDBFormat(data.getString(5)));
		}
		if(!data.isNull(7)){
			item.setServerID(data.getString(7));
		}
		return item;
	}

	public static ContentValues productItemToDBItem(ProductItem item) {
		ContentValues values = new ContentValues();
		values.put("name", item.getName());
		values.put("search_name", TextUtils.cleanAccent(item.getName()));
		values.put("note", item.getNote());
		values.put("cat_id", item.getCatID());
		values.put("status", item.isStatus());
		values.put("number", item.getNum());
		values.put("cost", item.getCost());
		values.put("unit_type", item.getCurrent());
		return values;
	}

	/**
	 * Expects id, name, note, cat_id, status, number, cost and unit_type at positions 0 to 7, with
	 * no search_name between name and note.
	 */
	public static ProductItem parseToProductItem(Cursor data) {
		ProductItem item = new ProductItem();
		item.setId(data.getLong(0));
		item.setName(data.getString(1));
		item.setNote(data.getString(2));
		item.setCatID(data.getLong(3));
		item.setStatus(data.getInt(4) > 0 ? true : false);
		item.setNum(data.getDouble(5));
		item.setCost(data.getDouble(6));
		item.setCurrent(data.getString(7));
		return item;
	}

}
