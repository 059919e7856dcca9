/*
 * Deletes the categories row with the given ID and reports, as a Boolean from doQuery, whether a
 * row was removed.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;

public class DeleteCategoryTask extends MoneyAsyncTaskDB {

    private final long mCatID;

    public DeleteCategoryTask(Context context,long catID) {
        super(context);
        mCatID = catID;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // An ID that matches no row deletes 0 rows and gives false. This statement only targets
        // categories, not the products that point at the list.
        int numCat = db.delete("categories", "id = ?", new String[]{mCatID + ""});
        return numCat > 0;
    }
}
