/*
 * Callback for adding a product, either by name alone or with quantity, unit, item and position.
 */
package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ProductItem;

public interface OnAddClickDoneListener {
	public abstract void onAddProductWhenClickDone(String productName);

	public abstract void onAddProduct(String productName, String quantity, String unit, ProductItem item, int pos);

}
