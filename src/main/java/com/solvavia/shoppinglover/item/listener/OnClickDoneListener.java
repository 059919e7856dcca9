/*
 * Answers both short and long item clicks on an AdapterView with the same long Toast, built
 * through ZooToast from the message_click_done_list string and the context given to the
 * constructor.
 */
package com.solvavia.shoppinglover.item.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooToast;

public class OnClickDoneListener implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	private Context mContext;

	public OnClickDoneListener(Context context) {
		mContext = context;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		toastClickMessage();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int pos, long id) {
		toastClickMessage();
		// Returning true marks the long press as consumed.
		return true;
	}

	private void toastClickMessage() {
		ZooToast.makeText(mContext, mContext.getString(R.string.message_click_done_list), Toast.LENGTH_LONG).show();
	}

}
