package com.solvavia.shoppinglover.item.listener;

/**
 * callback when the done state of a list item changes
 *
 */

public interface OnIdListItemChangeDone {
	/**
	 * id identifies the list item whose done state changed.
	 */
	public abstract void onChangeStateDone(long id);
}
