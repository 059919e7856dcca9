/*
 * Callback contract with two no-argument methods, onAbove and onBehind, for implementers.
 */
package com.slidingmenu.lib.app;

public interface OnChangeMenuStateListener {
    public void onAbove();
    public void onBehind();
}
