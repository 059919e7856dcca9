/*
 * Callback receiving a ProductItem, or null, and returning a ProductItem.
 */
package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ProductItem;

public interface OnResultScanbarListener {
	ProductItem returnItem(ProductItem item);
}
