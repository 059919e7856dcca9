/*
 * Expandable list that reports vertical drags of at least a minimum pixel distance to an optional
 * direction listener. The first move of a gesture stores a reference Y, later moves compare
 * against it, and lifting the finger resets. Every event still reaches the parent, so normal
 * scrolling is kept.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import org.solvavia.fw.R;

/**
 * {@link ZooExpandableListView} including onScroll direction listener
 * 
 */
public class ZooExpandableListView extends ExpandableListView {

	private float lastY;
	private boolean isStart;
	private int range = getResources().getDimensionPixelSize(R.dimen.smallest_movement_range_to_scroll);

	private OnScrollDirectionListener mScrollListener;

	public ZooExpandableListView(Context context) {
		super(context);
	}

	public ZooExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollDirectionListener(OnScrollDirectionListener directionListener) {
		mScrollListener = directionListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			this.isStart = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!this.isStart) {
				this.isStart = true;
				this.lastY = ev.getY();
			} else {
				// set event to listener
				if (mScrollListener != null) {
					// lastY is never moved after a report: with range 10 and lastY 100, moves to
					// 112 and 115 each call onScrollDown.
					if ((ev.getY() > lastY) && (ev.getY() - lastY >= range)) {
						mScrollListener.onScrollDown();
					} else if ((ev.getY() < lastY) && (lastY - ev.getY() >= range)) {
						mScrollListener.onScrollUp();
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
