// Stand-in for the Evrobex billing SDK's WalletUtils, which no registry serves: no wallet is installed here.
package com.evrobex.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils {

	public static void setContext(Context context) {
	}

	public static boolean hasWalletInstalled() {
		return false;
	}
}
