/*
 * Single callback that hands a ShoppingItem to its implementer.
 */
package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ShoppingItem;

public interface OnAddProductEmptyListListener {
	public abstract void onAddProductEmptyList(ShoppingItem item);

}
