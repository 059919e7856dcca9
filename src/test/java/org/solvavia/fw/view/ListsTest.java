/*
 * Feeds synthetic touch gestures to both scrolling list views and records the direction callbacks
 * in one shared list. It then fills a ZooListView from a ZooAdapter and lays it out to count the
 * child views.
 */
package org.solvavia.fw.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solvavia.fw.adapter.ZooAdapter;

import java.util.*;

/** ZooListView and ZooExpandableListView report the scroll direction; ZooAdapter fills a list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private Context ctx;
	/**
	 * Shared by both views, so the final order shows the list's results first, then the expandable
	 * list's.
	 */
	private final List<String> seen = new ArrayList<String>();
	private final OnScrollDirectionListener listener = new OnScrollDirectionListener() {
		public void onScrollUp() { seen.add("up"); }
		public void onScrollDown() { seen.add("down"); }
	};

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void listsReportTheDirectionOfMovesPastTheRange() {
		// the range is 10dp, 10 px here; each gesture measures from its first move
		ZooListView list = new ZooListView(ctx, null);
		list.setOnScrollDirectionListener(listener);
		ZooExpandableListView expandable = new ZooExpandableListView(ctx);
		expandable.setOnScrollDirectionListener(listener);
		for (View each : new View[] { list, expandable }) {
			// Moving from 100, 109 stays within the range and reports nothing, and 110 reports
			// down. The return to 91 and 90 reports one up. The second gesture moves 15 px up for
			// one more up.
			swipe(each, 100, 109, 110, 91, 90);
			swipe(each, 50, 35);
		}
		assertEquals("[down, up, up, down, up, up]", seen.toString());
	}

	private static void swipe(View list, float... ys) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, ys[0], 0));
		// The first move repeats the down position, so each gesture measures from its starting y.
		for (float y : ys) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, ys[ys.length - 1], 0));
	}

	@Test
	public void zooAdapterFillsTheList() {
		ZooAdapter<String> adapter = new ZooAdapter<String>(ctx) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = new TextView(getContext());
				view.setText(getItem(position));
				return view;
			}
		};
		ZooListView list = new ZooListView(ctx, null);
		list.setAdapter(adapter);
		adapter.addAllItem(Arrays.asList("Milk", "Eggs", "Bread"));
		// Exact measure and layout make the list create children; all three rows are expected to
		// fit in 400 px.
		list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 200, 400);
		assertEquals(3, list.getChildCount());
		assertEquals("Bread", ((TextView) list.getChildAt(2)).getText().toString());
	}
}
