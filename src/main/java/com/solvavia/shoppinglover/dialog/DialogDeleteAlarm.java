/*
 * Builds a two-button confirmation on ZooDialog. initDialog fills in the title, message and
 * buttons from string resources, and only the positive button reaches the listener given to
 * setOnDeleteAlarmListener.
 */
package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooDialog;

/**
 * Asks whether to delete the list's reminder; the listener hears only a confirmed delete.
 */
public class DialogDeleteAlarm extends ZooDialog {

	public interface OnDeleteAlarmListener {
		void onDeleted();
	}

	private OnDeleteAlarmListener mOnDeleteAlarmListener;

	public DialogDeleteAlarm(Context ctx) {
		super(ctx);
	}

	/**
	 * The click handler reads this field when the button is pressed, so a listener set or replaced
	 * any time before then is the one called.
	 */
	public void setOnDeleteAlarmListener(OnDeleteAlarmListener listener) {
		mOnDeleteAlarmListener = listener;
	}

	@Override
	protected void initDialog() {
		Context context = getContext();
		setTitle(context.getString(R.string.delete_alarm_title));
		setMessage(context.getString(R.string.delete_alarm_message));
		// A null click listener gives the cancel button no callback here.
		setNegativeButton(context.getString(R.string.cancel), null);
		setPositiveButton(context.getString(R.string.delete), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is optional; with none set, a positive click does nothing in this
				// class.
				if (mOnDeleteAlarmListener != null) {
					mOnDeleteAlarmListener.onDeleted();
				}
			}
		});
	}
}
