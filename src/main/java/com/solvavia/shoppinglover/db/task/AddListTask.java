/*
 * Inserts one shopping list into the categories table and returns the new row ID from doQuery.
 * MoneyDBUtils.listItemToDBItem turns the ShoppingItem into the column values.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ShoppingItem;

public class AddListTask extends MoneyAsyncTaskDB {

    private final ShoppingItem mItem;

    public AddListTask(Context context, ShoppingItem item) {
        super(context);
        mItem = item;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written, so
        // callers must check the boxed Long before using it as an ID.
        long catID = db.insert("categories", null, MoneyDBUtils.listItemToDBItem(mItem));
        return catID;
    }

}
