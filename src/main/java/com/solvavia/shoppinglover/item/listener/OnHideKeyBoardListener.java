/*
 * One no-argument callback, onHideKeyboard, for its implementer to handle.
 */
package com.solvavia.shoppinglover.item.listener;

public interface OnHideKeyBoardListener {
	public abstract void onHideKeyboard();
}
