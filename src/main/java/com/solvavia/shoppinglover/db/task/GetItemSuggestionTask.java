/*
 * Returns up to mLimit distinct names that start with the typed text, drawn from both products and
 * suggestion. Names are ranked by how often each one occurs across the two tables, and the result
 * is an ArrayList of String.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;

import java.util.ArrayList;
import java.util.Locale;

public class GetItemSuggestionTask extends MoneyAsyncTaskDB {

    private final String mSuggestionText;
    private final int mLimit;

    public GetItemSuggestionTask(Context context, String suggestionText, int limit) {
        super(context);
        // Lowercased once here with the default locale, so the text lines up with
        // LOWER(search_name) in the query.
        mSuggestionText = suggestionText.toLowerCase(Locale.getDefault());
        mLimit = limit;
    }

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // UNION ALL keeps duplicates on purpose, so count(name) can rank them. For example, "Milk"
        // in three products plus once in suggestion counts 4 and sorts above a name seen once.
        String query = "SELECT * FROM (SELECT p.name AS name FROM products p WHERE LOWER(p.search_name) LIKE ?"
                       + " COLLATE LOCALIZED UNION ALL SELECT s.name AS name FROM suggestion s WHERE LOWER(s.search_name) LIKE ?"
                       + " COLLATE LOCALIZED) GROUP BY name ORDER BY count(name) DESC LIMIT "
                       + mLimit;

        ArrayList<String> list = new ArrayList<>();
        // The trailing "%" turns LIKE into a prefix match. The same pattern is bound twice, once
        // for each subquery.
        Cursor data = db.rawQuery(query, new String[]{mSuggestionText + "%", mSuggestionText + "%"});
        while (data.moveToNext()) {
            // Column 0 is the grouped name from the outer SELECT.
            list.add(data.getString(0));
        }
        data.close();
        return list;
    }
}
