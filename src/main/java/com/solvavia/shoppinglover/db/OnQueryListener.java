/*
 * Per-task outcome callbacks, run on the UI thread after the controller's own callback.
 */
package com.solvavia.shoppinglover.db;

/**
 * listen query from MoneyDB
 * 
 * 
 */
public interface OnQueryListener {
	public void onQueryError(MoneyAsyncTaskDB query);

	public void onQueryFinish(MoneyAsyncTaskDB query, Object data);
}
