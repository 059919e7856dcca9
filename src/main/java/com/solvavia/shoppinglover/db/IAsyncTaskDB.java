/*
 * Lets a query task tell the controller when it starts and ends.
 */
package com.solvavia.shoppinglover.db;

public interface IAsyncTaskDB {
	void onFinishQuery(boolean status);

	void onStartQuery();
}
