package com.solvavia.shoppinglover.item.listener;

import com.solvavia.shoppinglover.item.ProductItem;

/**
 * this interface use for communicate between adapter and fragment
 *
 */
public interface OnAdapterListener {

	/**
	 * Quantity and unit are passed as strings; pos is the item's adapter position.
	 */
	public abstract void onAddProduct(String productName, String quantity, String unit, ProductItem item, int pos);

	public abstract void onDeleteProduct(ProductItem item, int pos);

	void onCancelDialog();

}
