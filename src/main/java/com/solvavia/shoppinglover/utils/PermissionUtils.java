/*
 * Keeps the remove-ads purchase state as a value in the default shared preferences under the key
 * "PURCHASE REMOVE ADS". saveAppPurchaseRemoveAds writes it and checkBuyRemoveAds checks it
 * through EncryptUtils. Entered codes are matched against a fixed list.
 */
package com.solvavia.shoppinglover.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.solvavia.fw.helper.EncryptUtils;

public class PermissionUtils {
    private final static String[] listCode = {"LICENSE_CODE_1","LICENSE_CODE_2","LICENSE_CODE_3","LICENSE_CODE_4"};
    private static final String TAG = "PermissionUtils";
    public static final String ACTIVE_ID = "active_id";

    /**
     * False when nothing is stored or when EncryptUtils rejects the stored value.
     */
    public static boolean checkBuyRemoveAds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String purchaseRemoveAds = prefs.getString("PURCHASE REMOVE ADS", null);
        if (purchaseRemoveAds != null) {
            if (EncryptUtils.checkValidKeyRemoveAds(context, purchaseRemoveAds)) {
                return true;
            }
        }
        return false;
    }

    public static void saveAppPurchaseRemoveAds(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor put = preferences.edit();
        String purchaseRemoveAds = EncryptUtils.getPurchaseRemoveAds(context);
        put.putString("PURCHASE REMOVE ADS",
                purchaseRemoveAds);
        // commit() writes synchronously; its success result is not checked.
        put.commit();
    }

    public static void removeAllPurchase(Context ctx) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor putPrefs = prefs.edit();
        putPrefs.remove("PURCHASE ALL FEATURE");
        putPrefs.remove("PURCHASE REMOVE ADS");
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        putPrefs.apply();
    }

    /**
     * Exact, case-sensitive match against listCode; a null code throws NullPointerException from
     * contentEquals.
     */
    public static boolean checkLicensedCode(String code) {
        for(String licenseCode:listCode){
            if(licenseCode.contentEquals(code))
            return true;
        }
        return false;
    }
}
