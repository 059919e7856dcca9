package com.solvavia.shoppinglover.item.listener;

/**
 * We use this interface to know the current page on the view pager
 *
 */
public interface OnGetCurrentPageListener {

	/**
	 * Returns the pager page index for the given id.
	 */
	public int getCurrentPage(long id);

}
