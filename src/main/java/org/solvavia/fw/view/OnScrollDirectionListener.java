package org.solvavia.fw.view;

/**
 * Interface to listen scrolling movement and direction
 * 
 */
public interface OnScrollDirectionListener {
	/**
	 * Up means the touch moved toward the top of the screen, down toward the bottom.
	 */
	public void onScrollUp();

	public void onScrollDown();
}
