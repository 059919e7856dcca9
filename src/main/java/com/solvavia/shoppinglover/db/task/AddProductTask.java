/*
 * Inserts one product into the products table and returns the new row ID from doQuery.
 * MoneyDBUtils.productItemToDBItem turns the ProductItem into the column values.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ProductItem;

public class AddProductTask extends MoneyAsyncTaskDB {

    private final ProductItem mItem;

    public AddProductTask(Context context, ProductItem item) {
        super(context);
        mItem = item;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // A failed insert gives -1 rather than an exception, so the returned ID must be checked
        // before it is stored on the item.
        long productID = db.insert("products", null, MoneyDBUtils.productItemToDBItem(mItem));
        return productID;
    }
}
