/*
 * Finds the most recently created product with exactly the given name and a non-empty unit_type,
 * and returns it as a ProductItem. The columns are the same as those read by
 * GetProductByCategoryIDTask, so MoneyDBUtils.parseToProductItem handles both.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.MoneyDBUtils;
import com.solvavia.shoppinglover.item.ProductItem;

public class GetItemByNameTask extends MoneyAsyncTaskDB {

    private final String mItemName;

    public GetItemByNameTask(Context context, String itemName) {
        super(context);
        mItemName = itemName;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // The name match is exact and case-sensitive through the bind argument. Rows whose
        // unit_type is NULL or '' are skipped. ORDER BY created_date DESC LIMIT 1 keeps only the
        // newest match.
        String query =
                "SELECT p.id,p.name,p.note,p.cat_id,p.status,p.number,p.cost,p.unit_type FROM " +
                        "products p WHERE p.name = ? AND p.unit_type IS NOT NULL AND p.unit_type <> '' ORDER BY p.created_date " +
                        "DESC LIMIT 1";
        Cursor data = db.rawQuery(query, new String[]{mItemName});

        // When nothing matches, the caller gets this blank ProductItem, never null, so it has to
        // check the item's fields to tell a miss from a hit.
        ProductItem item = new ProductItem();

        if (data.moveToNext()) {
            item = MoneyDBUtils.parseToProductItem(data);
        }

        data.close();
        return item;
    }
}
