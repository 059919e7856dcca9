/*
 * Finds the shopping lists whose own search_name, or the search_name of any of their products,
 * starts with the given text. Matches come back as ShoppingItem objects in the same status and
 * edit-date order as GetCategoryListTask's default mode. Rows that fail to parse are skipped.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ShoppingItem;

import java.text.ParseException;
import java.util.ArrayList;

public class SearchListTask extends MoneyAsyncTaskDB {

    private final String mSearchText;

    public SearchListTask(Context context, String searchText) {
        super(context);
        // Lowercased with the default locale so the text compares against LOWER(search_name) in
        // the query.
        mSearchText = searchText.toLowerCase();
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // LEFT JOIN keeps lists with no products, so they can still match on their own name. A
        // list with two matching products would give two joined rows; GROUP BY c.id folds them
        // into one.
        String query =
                "SELECT c.id,c.name,c.edit_date,c.total_cost,c.status,c.remind_date,c.edit_date," +
                        "c.server_id FROM categories c LEFT JOIN products p ON p.cat_id = c.id WHERE LOWER(c.search_name)" +
                        " LIKE ? COLLATE LOCALIZED OR LOWER(p.search_name) LIKE ?" +
                        " COLLATE LOCALIZED GROUP BY c.id ORDER BY " +
                        "c.status,c.edit_date DESC";

        ArrayList<ShoppingItem> list = new ArrayList<>();
        // Both placeholders get the same prefix pattern: the first for the list name, the second
        // for the product name.
        Cursor data = db.rawQuery(query, new String[]{mSearchText + "%", mSearchText + "%"});

        while (data.moveToNext()) {
            // A row that throws ParseException is printed and left out while the rest are still
            // collected.
            try {
                list.add(MoneyDBUtils.parseToListItem(data));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        data.close();
        return list;
    }
}
