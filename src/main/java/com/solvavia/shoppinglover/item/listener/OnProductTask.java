/*
 * Three no-argument callbacks: delete, edit and add a product.
 */
package com.solvavia.shoppinglover.item.listener;

public interface OnProductTask {

	public abstract void onDeleteProduct();

	public abstract void onEditProduct();

	public abstract void onAddProduct();

}
