/*
 * Deletes every product whose cat_id equals the given list ID and returns true when at least one
 * row went.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;

public class DeleteProductByListIdTask extends MoneyAsyncTaskDB {
    private final long mListID;

    public DeleteProductByListIdTask(Context context,long listID){
        super(context);
        mListID = listID;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // A list with no products deletes 0 rows and gives false, so false here does not mean that
        // something failed.
        int numProduct = db.delete("products", "cat_id=?", new String[]{mListID + ""});
        return numProduct > 0;
    }
}
