/*
 * Bottom button bar inflated from layout_button_bottom, whose alarm button icon shows whether a
 * reminder is still pending.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvavia.shoppinglover.R;

import java.util.Date;

import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.view.ToastImageButton;

public class LayoutButtonBottom extends LinearLayout {

	private ToastImageButton mBtnAlarm;

	public LayoutButtonBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutButtonBottom(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		AndroidUtils.getView(getContext(), R.layout.layout_button_bottom, this);
		mBtnAlarm = (ToastImageButton) findViewById(R.id.btn_alarm);
	}

	/**
	 * Shows the alarm-set icon only when remindDate is strictly later than now; a date equal to or
	 * before now counts as no alarm. remindDate must not be null.
	 */
	public void setButtonAlarmState(Date remindDate) {
		boolean hasAlarm = remindDate.getTime() <= new Date().getTime() ? false
				: true;
		mBtnAlarm.setImageResource(hasAlarm ? R.drawable.ic_bab_alarm_set
				: R.drawable.ic_bab_alarm_notset);
	}
}
