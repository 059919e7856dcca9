/*
 * Deletes a single product by its ID and returns, as a Boolean from doQuery, whether a row was
 * removed.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;

public class DeleteProductTask extends MoneyAsyncTaskDB {
    private final long mProductID;

    public DeleteProductTask(Context context,long productID) {
        super(context);
        mProductID = productID;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // An ID that is already deleted or never existed matches nothing, so the task gives false.
        int numProduct = db.delete("products", "id=?", new String[]{mProductID + ""});
        return numProduct > 0;
    }
}
