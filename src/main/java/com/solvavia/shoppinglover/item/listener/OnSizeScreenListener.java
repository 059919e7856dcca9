/*
 * Two no-argument callbacks for hiding and showing the keyboard.
 */
package com.solvavia.shoppinglover.item.listener;

public interface OnSizeScreenListener {
	public abstract void hideKeyboard();

	public abstract void showKeyboard();
}
