// Stands in for TextViewWithCircularIndicator of the datetimepicker library
// (com.fourmob.datetimepicker), which no registry serves in the fork MonthPickerView needs. Only the
// members MonthPickerView calls: a text view that draws a circle behind its text when asked.
package com.fourmob.datetimepicker.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import org.solvavia.fw.R;

public class TextViewWithCircularIndicator extends TextView {

	private final Paint mCirclePaint = new Paint();
	private final int mCircleRadius;
	private boolean mDrawCircle;

	public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(res.getColor(R.color.circle_background));
		mCircleRadius = res.getDimensionPixelOffset(R.dimen.month_select_circle_radius);
	}

	public void drawIndicator(boolean drawCircle) {
		mDrawCircle = drawCircle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDrawCircle) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCircleRadius, mCirclePaint);
		}
		super.onDraw(canvas);
	}
}
