package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.ArrayList;

public interface OnUpdateListFinishListener {
	/**
	 * flag and obj are passed through unchanged to the implementer.
	 */
	void onUpdateListFinish(int flag, Object obj);
	void onGetListAfterAutoNew(ArrayList<ShoppingItem> list);
}
