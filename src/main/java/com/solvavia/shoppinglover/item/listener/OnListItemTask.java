package com.solvavia.shoppinglover.item.listener;

public interface OnListItemTask {
	/**
	 * cur is passed through unchanged to the implementer.
	 */
	public abstract void onAddListItem(int cur);

	public abstract void onDeleteListItem();

}
