package org.solvavia.fw.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device Utils
 */
public final class DeviceUtils {

	/**
	 * Check whether a network connection is up (needs ACCESS_NETWORK_STATE)
	 * 
	 * @param ctx
	 *            context
	 * @return true if connected
	 */
	public static boolean checkInternetConnect(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
