/*
 * Loads every shopping list from categories into an ArrayList of ShoppingItem, in one of two
 * orders chosen by the mode. MoneyDBUtils.parseToListItem turns each cursor row into an item. Rows
 * it cannot parse are left out. An empty table gives an empty list, not null.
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

public class GetCategoryListTask extends MoneyAsyncTaskDB {

    /**
     * The default order puts status first, ascending, then the newest edit_date first within each
     * status.
     */
    public static final int MODE_STATUS = 1;
    /**
     * Orders purely by edit_date, newest first, whatever the status.
     */
    public static final int MODE_TIME = 2;

    private int mMode;

    public GetCategoryListTask(Context context) {
        this(context,MODE_STATUS);
    }

    public GetCategoryListTask(Context context,int mode) {
        super(context);
        mMode = mode;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        String query;

        // Any mode value other than MODE_STATUS falls into the edit-date-only order, not just
        // MODE_TIME.
        if(mMode == MODE_STATUS) {
            // Both branches select the same eight columns that SearchListTask selects, so the
            // cursor parseToListItem reads has the same shape in every case.
            query =
                    "SELECT c.id,c.name,c.edit_date,c.total_cost,c.status,c.remind_date,c.edit_date," +
                            "c.server_id FROM categories c ORDER BY c.status,c.edit_date DESC";
        } else {
            query =
                    "SELECT c.id,c.name,c.edit_date,c.total_cost,c.status,c.remind_date,c.edit_date," +
                            "c.server_id FROM categories c ORDER BY c.edit_date DESC";
        }

        ArrayList<ShoppingItem> list = new ArrayList<>();
        Cursor data = db.rawQuery(query, null);
        while (data.moveToNext()) {
            // A ParseException drops only that row and prints the trace; the loop goes on, so the
            // list can be shorter than the table.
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
