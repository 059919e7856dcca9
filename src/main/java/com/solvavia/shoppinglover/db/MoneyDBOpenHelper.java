/*
 * Creates and upgrades the schema of the local SQLite database holding categories, products and
 * suggestions. A new install gets all three tables from onCreate, already with server_id; older
 * installs go through onUpgrade.
 */
package com.solvavia.shoppinglover.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MoneyDBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and each new step
	 * needs a matching branch there.
	 */
	private final static int DATABASE_VERSION = 8;
	private static final String DB_NAME = "shopping_lover";

	private static final String TABLE_CREATE_CATEGORY = "CREATE TABLE IF NOT EXISTS \""
			+ DBContanst.TABLE_CATEGORY
			+ "\" ("
			+ "\"id\" INTEGER"
			+ " PRIMARY KEY NOT NULL ," + "\"name\" VARCHAR(70) NOT NULL "
			+ ",\"search_name\" VARCHAR(70) NOT NULL "
			+ ",\"total_cost\" FLOAT ," + "\"status\" BOOL NOT NULL "
			+ "DEFAULT FALSE," + "\"edit_date\" DATETIME NOT NULL "
			+ "DEFAULT (CURRENT_DATE)," + "\"server_id\" VARCHAR(12) ,"
			+ "\"remind_date\" DATETIME)";

	private static final String TABLE_CREATE_PRODUCT = "CREATE TABLE IF NOT EXISTS \""
			+ DBContanst.TABLE_PRODUCT
			+ "\" ("
			+ "\"id\" INTEGER"
			+ " PRIMARY KEY NOT NULL ,"
			+ "\"name\" VARCHAR(70) NOT NULL,"
			+ "\"search_name\" VARCHAR(70) NOT NULL ,"
			+ "\"note\" VARCHAR(140),"
			+ "\"cat_id\" INTEGER NOT NULL,"
			+ "\"status\" BOOL NOT NULL "
			+ "DEFAULT FALSE,"
			+ "\"number\" FLOAT,"
			+ "\"cost\" FLOAT,"
			+ "\"unit_type\" VARCHAR(10),"
			+ "\"created_date\" DATETIME NOT NULL "
			+ "DEFAULT (CURRENT_DATE)" + ")";

	private static final String TABLE_CREATE_SUGGESTION = "CREATE TABLE IF NOT EXISTS \""
			+ DBContanst.TABLE_SUGGESTION
			+ "\" ("
			+ "\"id\" INTEGER"
			+ " PRIMARY KEY NOT NULL ," + "\"name\" VARCHAR(70) NOT NULL,"
			+ "\"search_name\" VARCHAR(70) NOT NULL" + ")";

	public MoneyDBOpenHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE_CATEGORY);
		db.execSQL(TABLE_CREATE_PRODUCT);
		db.execSQL(TABLE_CREATE_SUGGESTION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The checks are cumulative, not else-if: a database at version 6 gets the suggestion
		// table and then the server_id column.
		if (oldVersion<7){
			db.execSQL(TABLE_CREATE_SUGGESTION);	
		}
		if(oldVersion<8){
			// ALTER TABLE ADD appends the column, so on upgraded databases server_id comes after
			// remind_date rather than before it as in TABLE_CREATE_CATEGORY.
			db.execSQL("ALTER TABLE "+DBContanst.TABLE_CATEGORY+" ADD "+"server_id"+" VARCHAR(12)");
		}
	}

}
