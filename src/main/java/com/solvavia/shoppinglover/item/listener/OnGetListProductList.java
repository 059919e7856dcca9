/*
 * Single callback that receives a finished list of ShoppingItem objects.
 */
package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.ArrayList;

public interface OnGetListProductList {
	void getListOnFinish(ArrayList<ShoppingItem> list);
}
