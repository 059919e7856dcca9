/*
 * Overwrites an existing products row with the values of a ProductItem and returns whether a row
 * changed. The row is found by the item's own ID.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ProductItem;

public class EditProductTask extends MoneyAsyncTaskDB {

    private final ProductItem mItem;

    public EditProductTask(Context context,ProductItem item){
        super(context);
        mItem = item;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // Every column that productItemToDBItem produces is replaced. If no row has that ID,
        // update returns 0 and the task gives false; no new row is inserted.
        int numProduct = db.update("products", MoneyDBUtils.productItemToDBItem(mItem), "id=?", new
                String[]{mItem.getId() + ""});
        return numProduct > 0;
    }
}
