// Stand-in for the Evrobex billing SDK's EvrobexBillingStubHelper, which no registry serves.
// The billing service it gives answers unpaid: it owns what is in "owned" (empty; only tests may fill it),
// lists each asked SKU with a price, and grants no purchase (RESPONSE_CODE 3, billing unavailable).
package com.evrobex.sdk.billing.helpers;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.evrobex.billing.EvrobexBilling;

import java.util.ArrayList;
import java.util.List;

public class EvrobexBillingStubHelper {

	/** SKU ids that getPurchases reports as owned. */
	public static final List<String> owned = new ArrayList<>();

	public static final String PRICE = "$0.99";

	public static class Stub extends Binder implements EvrobexBilling {

		public static EvrobexBilling asInterface(IBinder binder) {
			return new Stub();
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 3);
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			ArrayList<String> purchases = new ArrayList<>();
			for (String sku : owned) {
				purchases.add("{\"productId\":\"" + sku + "\"}");
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
			return bundle;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				details.add("{\"productId\":\"" + sku + "\",\"price\":\"" + PRICE + "\"}");
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("DETAILS_LIST", details);
			return bundle;
		}
	}
}
