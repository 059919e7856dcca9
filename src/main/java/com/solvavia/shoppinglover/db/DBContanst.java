/*
 * Table names used by the schema in MoneyDBOpenHelper and the queries, plus a suggestion data
 * file-name prefix.
 */
package com.solvavia.shoppinglover.db;

public class DBContanst {
	public static final String TABLE_CATEGORY = "categories";
	public static final String TABLE_PRODUCT = "products";
	public static final String TABLE_SUGGESTION="suggestion";

	public final static String FILE_NAME_SUGGESTION = "suggestion_data_";
}
