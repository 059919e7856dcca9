/*
 * Asks the billing service, off the main thread, for the app's owned in-app purchases and for
 * details of a given SKU list, then on the main thread merges both into PurchaseItem records for
 * the subclass's listPurchase. doInBackground keeps the details reply in a field and returns the
 * purchases reply. onPostExecute parses only when both replies carry response code 0, and
 * otherwise passes null.
 */
package com.solvavia.shoppinglover.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.evrobex.billing.EvrobexBilling;
import com.solvavia.shoppinglover.item.PurchaseItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic request to get SKU details and purchase data and then parse the
 * response
 */
public abstract class CheckPurchaseTask extends AsyncTask<Integer, Integer, Bundle> {

    private final static int VERSION_BILLING = 3;
    private final static String SERVICE_TYPE = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String PRICE_ITEM = "price";
    private Context mContext;
    private EvrobexBilling mService;
    private Bundle mQuerySkus;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the main
     * thread.
     */
    private Bundle mSkuDetail;
    private static final String KEY_ID_ITEM="ITEM_ID_LIST";

    public CheckPurchaseTask(Context context, EvrobexBilling service,
                             ArrayList<String> skuList) {
        this.mContext = context;
        this.mService = service;

        mQuerySkus = new Bundle();
        mQuerySkus.putStringArrayList(KEY_ID_ITEM, skuList);
    }

    @Override
    protected Bundle doInBackground(Integer... params) {
        Bundle skuPurchased = null;
        try {
            // If getPurchases throws, null is returned; if only getSkuDetails throws, mSkuDetail
            // stays null. Either case ends in listPurchase(null).
            skuPurchased = mService.getPurchases(VERSION_BILLING,
                    mContext.getPackageName(), SERVICE_TYPE, null);
            mSkuDetail = mService.getSkuDetails(VERSION_BILLING,
                    mContext.getPackageName(), SERVICE_TYPE, mQuerySkus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return skuPurchased;
    }

    @Override
    protected void onPostExecute(Bundle skuPurchase) {
        super.onPostExecute(skuPurchase);
        if ((skuPurchase == null)||(mSkuDetail == null)) {
            listPurchase(null);
            return;
        }


        // -1 marks a reply without RESPONSE_CODE, so a missing key takes the failure branch like
        // any non-zero code.
        int responseCode = -1, responseCodeSku=-1;
        if (skuPurchase.containsKey(RESPONSE_CODE)) {
            responseCode = skuPurchase.getInt(RESPONSE_CODE);
        }

        if (mSkuDetail.containsKey(RESPONSE_CODE)) {
            responseCodeSku = mSkuDetail.getInt(RESPONSE_CODE);
        }

        if (responseCode == 0 && responseCodeSku==0) {
            ArrayList<String> skuPurchaseList = skuPurchase
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> responseList = mSkuDetail
                    .getStringArrayList("DETAILS_LIST");
            parseData(skuPurchaseList,responseList);
        } else {
            listPurchase(null);
        }


    }

    /**
     * Each details entry yields one PurchaseItem, marked purchased when any purchase entry has the
     * same productId. Example: details for sku1 and sku2 with one purchase of sku2 give [sku1 not
     * purchased, sku2 purchased], each with its price string. Purchase entries are parsed again
     * for every detail.
     */
    private void parseData(ArrayList<String> skuPurchaseList, ArrayList<String> responseList) {
        try {
            ArrayList<PurchaseItem> listPurchase = new ArrayList<>();
            for (String response : responseList) {
                boolean isPurchased = false;
                JSONObject json = new JSONObject(response);
                String skuId = json.getString("productId");
                for (String skuPurchase : skuPurchaseList) {
                    JSONObject jsonPurchase = new JSONObject(skuPurchase);
                    String skuIdPurchase = jsonPurchase.getString("productId");
                    if (skuId.equals(skuIdPurchase)) {
                        isPurchased = true;
                        break;
                    }
                }

                PurchaseItem item = new PurchaseItem();
                item.setPurchased(isPurchased);
                item.setName(skuId);
                item.setPrice(json.getString(PRICE_ITEM));
                listPurchase.add(item);
            }

            listPurchase(listPurchase);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public abstract void listPurchase(ArrayList<PurchaseItem> listPurchase);
}
