// Stand-in for the Evrobex billing SDK's service interface (com.evrobex.billing), which no registry serves.
package com.evrobex.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface EvrobexBilling {

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
			throws RemoteException;
}
