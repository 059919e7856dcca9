/*
 * Rebuilds the suggestion table from a text asset for one language and returns null. Existing rows
 * are deleted first. Then each line of suggestion_data_<lang>.txt is title-cased with
 * TextUtils.ucWords, trimmed, and inserted through the private overload with an accent-stripped
 * search_name.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.solvavia.fw.helper.TextUtils;

public class TaskAddListSuggestion extends MoneyAsyncTaskDB {

    private String mLang;

    public TaskAddListSuggestion(Context context, String lang) {
        super(context);
        mLang = lang;
    }

    /**
     * Inserts one suggestion. search_name holds the TextUtils.cleanAccent form, which the LIKE
     * lookups in GetItemSuggestionTask compare against. The returned row ID is not used by the
     * caller.
     */
    private Object doQuery(SQLiteDatabase db, String item) {
        ContentValues values = new ContentValues();
        values.put("name", item);
        values.put("search_name", TextUtils.cleanAccent(item));
        long suggetionId = db.insert("suggestion", null, values);

        return suggetionId;
    }

    private static final String TAG = "TaskAddListSuggestion";

    @Override
    protected Object doQuery(SQLiteDatabase db) {
        // Clearing first means a rerun, or a run for another language, replaces the table instead
        // of appending. The delete also happens when the asset then fails to open, which leaves
        // the table empty.
        db.delete("suggestion", null, null);

        AssetManager assetManager = getContext().getResources().getAssets();
        BufferedReader br;
        try {
            // For example, lang "en" opens suggestion_data_en.txt. A missing asset throws
            // IOException, which is caught below.
            InputStream inputStream = assetManager.open("suggestion_data" + "_" + mLang + ".txt");

            if (inputStream != null) {
                Log.d(TAG, "It worked!");
                br = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = br.readLine()) != null) {
                    // ucWords runs before trim. An empty line becomes an empty name and is still
                    // inserted.
                    line = TextUtils.ucWords(line).trim();
                    doQuery(db, line);
                }

                inputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The task always gives null, so callers learn nothing about how many rows were loaded.
        return null;
    }
}
