/*
 * Four no-argument callbacks for deleting, editing, adding and changing done state.
 */
package com.solvavia.shoppinglover.item.listener;

public interface OnProductItemTask {

	public abstract void onDeleteProduct();

	public abstract void onEditProduct();

	public abstract void onAddProduct();
	
	public abstract void onChangeDoneState();
}
