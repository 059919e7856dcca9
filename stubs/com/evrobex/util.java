// Stand-in for the Evrobex SDK's com.evrobex.util (wallet binding and POA ads), which no registry serves: no-ops.
package com.evrobex;

import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;

public class util {

	public static void startPOA(Application application, Context context) {
	}

	public static void unbindServiceProxyWallet(Context context, ServiceConnection connection) {
	}

	public static void addEventPurchaseIntent(String packageName, String sku) {
	}
}
