/*
 * One no-argument callback, updateListFinish, signalled to its implementer.
 */
package com.solvavia.shoppinglover.item.listener;

public interface OnListUpdateFinishListener {

	public abstract void updateListFinish();

}
