/*
 * List that tells an optional direction listener when a drag moves at least ranger pixels down or
 * up from where the gesture's first move event was seen. Lifting the finger clears the start
 * point; all events still go to the parent list.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import org.solvavia.fw.R;

/**
 * List view that reports the vertical scroll direction to a listener.
 * 
 */
public class ZooListView extends ListView {
	private int ranger;
	private float lastY;
	private boolean isStart;

	private OnScrollDirectionListener mScrollListener;

	public ZooListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// If resources are unavailable ranger stays 0, so any movement counts.
		if (getResources() != null) {
			ranger = getResources().getDimensionPixelSize(R.dimen.smallest_movement_range_to_scroll);
		}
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
					// Down means a larger Y, that is the finger moving toward the bottom of the
					// screen.
					if ((ev.getY() > lastY) && (ev.getY() - lastY >= ranger)) {
						mScrollListener.onScrollDown();
					} else if ((ev.getY() < lastY) && (lastY - ev.getY() >= ranger)) {
						mScrollListener.onScrollUp();
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
