package com.solvavia.shoppinglover.item.listener;

/**
 * callback when add a new fragment
 *
 */
public interface OnAddNewFragmentListener {
	/**
	 * Called with no arguments, so the implementer decides what fragment to add.
	 */
	public abstract void add();
}
