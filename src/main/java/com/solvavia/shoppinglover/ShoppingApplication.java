/*
 * Sets up process-wide state at startup: hands the application context to WalletUtils, calls
 * util.startPOA, then picks the shared DateTimeUtils date pattern from the current language,
 * day-first for Vietnamese and month-first for every other language.
 */
package com.solvavia.shoppinglover;

import android.app.Application;

import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;

import org.solvavia.fw.helper.DateTimeUtils;
import org.solvavia.fw.helper.LocaleUtils;

public class ShoppingApplication extends Application {

	@Override
	public void onCreate() {
		setApplicationContextSDK();
		launchPOA();
		super.onCreate();
		if ("vi".equals(LocaleUtils.getInstance(getApplicationContext()).getCurrentLanguage())) {
			DateTimeUtils.config_datetime = "dd/MM/yyyy";
		} else {
			DateTimeUtils.config_datetime = "MM/dd/yyyy";
		}
	}

	public void launchPOA() {
		util.startPOA(this, getApplicationContext());
	}

	public void setApplicationContextSDK() {
		WalletUtils.setContext(getApplicationContext());
	}
}
