/*
 * Two callbacks: one with no data, one passing a Bundle and a token string.
 */
package com.solvavia.shoppinglover.item.listener;

import android.os.Bundle;

public interface OnCallUndoListener {
	public abstract void onUndoProduct();

	public abstract void onDeleteProduct(Bundle mStatePool, String token);

}
