package com.solvavia.shoppinglover.item.listener;

public interface OnListItemTask {
	/**
	 * animType is passed through unchanged to the implementer.
	 */
	public abstract void onAddListItem(int animType);

	public abstract void onDeleteListItem();

}
