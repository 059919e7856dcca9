/*
 * Overwrites an existing categories row with the values of a ShoppingItem and returns whether a
 * row was updated. The row is found by the item's own ID.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ShoppingItem;

public class EditListTask extends MoneyAsyncTaskDB {
    private final ShoppingItem mItem;

    public EditListTask(Context context,ShoppingItem item){
        super(context);
        mItem = item;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // Every column that listItemToDBItem produces is rewritten. If getId() matches no row,
        // update returns 0 and the task gives false; it never inserts a new row.
        int numCat = db.update("categories", MoneyDBUtils.listItemToDBItem(mItem), "id = ?",
                new String[]{mItem.getId() + ""});
        return numCat > 0;
    }
}
