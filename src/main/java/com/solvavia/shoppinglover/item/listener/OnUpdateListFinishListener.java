package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.ArrayList;

public interface OnUpdateListFinishListener {
	/**
	 * cur and obj are passed through unchanged to the implementer.
	 */
	void onUpdateListFinish(int cur, Object obj);
	void onGetListAfterAutoNew(ArrayList<ShoppingItem> list);
}
