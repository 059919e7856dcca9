// Stand-in for the Evrobex billing SDK's IBinderWalletNotInstalled, which no registry serves:
// the binder handed to onServiceConnected when no wallet is installed.
package com.evrobex.sdk.billing.helpers;

import android.os.Binder;

public class IBinderWalletNotInstalled extends Binder {
}
