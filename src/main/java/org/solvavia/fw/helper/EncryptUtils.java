package org.solvavia.fw.helper;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Zoo Encryption utils
 */
public class EncryptUtils {
	public static final String PURCHASE_REMOVE_ADS = "PURCHASE REMOVE ADS";
	public static final String PURCHASE_ALL_FEATURE = "PURCHASE ALL FEATURE";

	/**
	 * MD5 encryption
	 * 
	 * @param s
	 *            source
	 * @return result string
	 */
	public static String md5Encode(String s) {
		String hashword = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(s.getBytes());
			byte[] digest = md5.digest();
			StringBuffer result = new StringBuffer();
			for (byte b : digest) {
				result.append(Integer.toHexString(b & 0xFF));
			}
			hashword = result.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			hashword = "";
		}

		return hashword;
	}

	/**
	 * Get purchase remove ads key
	 *
	 * @param ctx
	 * 			activity
	 * 
	 * @return purchase string (remove ads)
	 */
	public static String getPurchaseRemoveAds(Context ctx) {
		return md5Encode(getKeyRemoveAds(ctx));
	}

	/**
	 * Get purchase buy all feature VIP key
	 *
	 * @param ctx
	 * 			activity
	 * 
	 * @return purchase string (all feature)
	 */
	public static String getPurchaseAllFeature(Context ctx) {
		return md5Encode(getKeyBuyAllFeature(ctx));
	}

	/**
	 * Check if key is valid for remove ads
	 *
	 * @param ctx
	 * 			activity
	 * @param key
	 * 			the key of buy in app service
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean checkValidKeyRemoveAds(Context ctx, String key) {
		String _key = md5Encode(getKeyRemoveAds(ctx));
		return key.equals(_key);
	}

	/**
	 * Check if key is valid for buy all feature
	 * 
	 * @param ctx
	 * 			 activity
	 * @param key
	 * 			the key of buy in app service
	 * @return {@link Boolean}
	 */
	public static boolean checkValidKeyBuyAllFeature(Context ctx, String key) {
		String _key = md5Encode(getKeyBuyAllFeature(ctx));
		return key.equals(_key);
	}

	/*------------------------------------------------------------------------ *
	 * Private functions
	 ---------------------------------------------------------------------------*/

	/**
	 * 
	 * Get key for buy remove ads feature
	 * 
	 * @param ctx
	 * 			activity
	 * 
	 * @return String key
	 */
	private static String getKeyRemoveAds(Context ctx) {
		String key = getKey(ctx);
		return key + PURCHASE_REMOVE_ADS;
	}

	/**
	 * 
	 * Get key for buy all feature VIP
	 * 
	 * @param ctx
	 * 			activity
	 * 
	 * @return String key
	 */
	private static String getKeyBuyAllFeature(Context ctx) {
		String key = getKey(ctx);
		return key + PURCHASE_ALL_FEATURE;
	}

    private static String getKey(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
