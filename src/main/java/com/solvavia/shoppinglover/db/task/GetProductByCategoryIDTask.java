/*
 * Reads every product of one list, matched by cat_id, into an ArrayList of ProductItem, with
 * MoneyDBUtils.parseToProductItem converting each row. A list with no products gives an empty
 * list.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ProductItem;

import java.util.ArrayList;

public class GetProductByCategoryIDTask extends MoneyAsyncTaskDB {

    private final long mCatID;

    public GetProductByCategoryIDTask(Context context, long catID) {
        super(context);
        mCatID = catID;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        ArrayList<ProductItem> list = new ArrayList<>();

        // The eight columns come in the same order as in GetItemByNameTask, so the shared parser
        // reads both alike. Rows sort by status ascending, then alphabetically by name within each
        // status.
        Cursor data = db.rawQuery("SELECT p.id,p.name,p.note,p.cat_id,p.status,p.number,p.cost," +
                "p.unit_type FROM products p WHERE p.cat_id = ? ORDER BY p.status, p.name",
                new String[]{mCatID + ""});
        while (data.moveToNext()) {
            list.add(MoneyDBUtils.parseToProductItem(data));
        }
        data.close();

        return list;
    }
}
