/*
 * Receives broadcasts without acting on them. The home screen registers it for
 * ACTION_PREMIUM_SUCCESS.
 */
package com.solvavia.shoppinglover.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverPremium extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
	}

}
