/*
 * Shows the controller's allowed months as a scrolling list of labels, one row per month from the
 * minimum to the maximum month, and marks the controller's selected month with a circular
 * indicator. The constructor registers with the controller, builds the month list and adapter,
 * then scrolls to the selected month. Later date changes come back through onDateChanged. A tap
 * moves the indicator, reports the month to the controller and redraws the rows, and getView
 * recomputes each row's indicator from the controller's selected day.
 */
package com.fourmob.datetimepicker.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.DateTimeUtils;

/**
 * A month picker
 */
public class MonthPickerView extends ListView implements AdapterView.OnItemClickListener,
        DatePickerDialog.OnDateChangedListener {

    /**
     * Supplies the month range and selected day, and receives vibration requests and month
     * selections.
     */
    private final DatePickerController mController;

    /**
     * Both heights come from dimension resources and are used to center the selected row and to
     * size the fading edge.
     */
    private int mViewSize;
    private int mChildSize;

    /**
     * Row that currently draws the indicator, or null before the first tap.
     */
    private TextViewWithCircularIndicator mSelectedView;

    private MonthAdapter mAdapter;
    /**
     * Month values in list order, each one less than the controller's month number, so position p
     * shows mMonths.get(p).
     */
    private ArrayList<Integer> mMonths = new ArrayList<>();

    public MonthPickerView(Context context, DatePickerController controller) {
        super(context);
        mController = controller;
        mController.registerOnDateChangedListener(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        Resources res = context.getResources();
        mViewSize = res.getDimensionPixelOffset(R.dimen.date_picker_view_animator_height);
        mChildSize = res.getDimensionPixelOffset(R.dimen.year_label_height);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(mChildSize / 3);
        init(context);
        setOnItemClickListener(this);
        // An empty StateListDrawable as selector means taps draw no list highlight; the circular
        // indicator marks the selection instead.
        setSelector(new StateListDrawable());
        setDividerHeight(0);
        // Runs after init because it needs the adapter in order to scroll to the selected month.
        onDateChanged();
    }

    private int getMonthFromTextView(int position) {
        return mMonths.get(position);
    }

    private void init(Context c) {
        // The range is inclusive: for example, min 3 and max 5 store 2, 3 and 4. If min exceeds
        // max, the list stays empty.
        for (int i = mController.getMinMonth(); i <= mController.getMaxMonth();
             i++) {
            mMonths.add(i - 1);
        }
        mAdapter = new MonthAdapter(c, R.layout.year_label_text_view, mMonths);
        setAdapter(mAdapter);
    }

    /**
     * Returns the top edge of the first attached child, or 0 when no rows are attached yet.
     */
    public int getFirstPositionOffset() {
        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        return firstChild.getTop();
    }

    public void onDateChanged() {
        mAdapter.notifyDataSetChanged();
        // Finds the selected month's position in mMonths. With min month 3 the list starts at
        // value 2, so a selected month value of 4 gives 4 - 3 + 1 = 2, and mMonths.get(2) is 4.
        postSetSelectionCentered(mController.getSelectedDay().month
                - mController.getMinMonth() + 1);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mController.tryVibrate();
        // Set the selected month
        TextViewWithCircularIndicator clickedView = (TextViewWithCircularIndicator) view;
        // The selection is changed and reported only when a row view was passed.
        if (clickedView != null) {
            if (clickedView != mSelectedView) {
                if (mSelectedView != null) {
                    mSelectedView.drawIndicator(false);
                    mSelectedView.requestLayout();
                }
                clickedView.drawIndicator(true);
                clickedView.requestLayout();
                mSelectedView = clickedView;
            }

            // notifyDataSetChanged makes getView recompute every visible indicator, which keeps
            // recycled rows in line with the controller's selected day.
            mController.onMonthSelected(getMonthFromTextView(position));
            mAdapter.notifyDataSetChanged();
        }
    }

    public void postSetSelectionCentered(final int position) {
        // This offset centers the row: for a 270-pixel view and 60-pixel rows, 135 - 30 = 105
        // pixels from the top.
        postSetSelectionFromTop(position, mViewSize / 2 - mChildSize / 2);
    }

    public void postSetSelectionFromTop(final int position, final int y) {
        // Posted to the view's message queue so the selection runs after pending layout, including
        // the first layout after construction.
        post(new Runnable() {
            public void run() {
                setSelectionFromTop(position, y);
                requestLayout();
            }
        });
    }

    private class MonthAdapter extends ArrayAdapter<Integer> {

        /**
         * Constructor
         *
         * @param context
         * @param layoutResourceId           in this case R.layout.year_label_text_view
         * @param objects the data in this adapter
         */
        public MonthAdapter(Context context, int layoutResourceId,
                            List<Integer> objects) {
            super(context, layoutResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout's root must be a TextViewWithCircularIndicator, or this cast fails.
            TextViewWithCircularIndicator v =
                    (TextViewWithCircularIndicator) super.getView(position, convertView, parent);

            if (v != null) {
                v.requestLayout();

                int month = getMonthFromTextView(position);
                boolean selected = mController.getSelectedDay().month == month;
                v.drawIndicator(selected);

                Calendar cal = Calendar.getInstance();
                // The day is set to 1 before the month so that a current day such as the 31st
                // cannot roll the date into the next month when the target month is shorter.
                cal.set(Calendar.DATE, 1);
                cal.set(Calendar.MONTH, mMonths.get(position));
                // Only the month pattern is passed, so the label holds just the month.
                v.setText(DateTimeUtils.toDateTimeString(cal.getTime(), "MMM"));
            } else {
                Log.e(getClass().getSimpleName(), "getView is null");
            }
            return v;
        }
    }
}
