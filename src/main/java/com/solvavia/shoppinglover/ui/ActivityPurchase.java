/*
 * Lets the user unlock premium in one of two ways: buying an in-app product through a bound wallet
 * billing service, or entering a license code in a dialog. onCreate creates the ServiceBilling
 * connection, wires the buttons and binds the service. When onServiceCreated hands over the
 * billing interface, a CheckPurchaseTask loads the price and ownership, and the purchase button
 * asks for a buy intent whose result comes back in onActivityResult. Each success path stores the
 * premium flag in default shared preferences, broadcasts ACTION_PREMIUM_SUCCESS and disables both
 * buttons.
 */
package com.solvavia.shoppinglover.ui;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evrobex.billing.EvrobexBilling;
import com.evrobex.sdk.billing.helpers.IBinderWalletNotInstalled;
import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;
import com.google.analytics.tracking.android.EasyTracker;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.dialog.DialogInputCode;
import com.solvavia.shoppinglover.item.PurchaseItem;
import com.solvavia.shoppinglover.service.ServiceBilling;
import com.solvavia.shoppinglover.utils.CheckPurchaseTask;
import com.solvavia.shoppinglover.utils.Constant;
import com.solvavia.shoppinglover.utils.PermissionUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.helper.DeviceUtils;
import org.solvavia.fw.view.CustomFontTextView;

public class ActivityPurchase extends FragmentActivity implements View.OnClickListener, ServiceBilling.OnServiceListener {

    /**
     * Action of the broadcast that sendBroadcastPremiumSuccess sends after every successful
     * unlock.
     */
    public static String ACTION_PREMIUM_SUCCESS = "ACTION_PREMIUM_SUCCESS";

    /**
     * Static copy of the latest connection, so the static startWalletWhenNotInstalled can call
     * onServiceConnected on it; each new activity overwrites it in initVariables.
     */
    private static volatile ServiceBilling mOnServiceConnectedClassEvroBex;

    private ServiceBilling mServiceConn;
    /**
     * Billing interface; stays null until onServiceCreated receives a non-null service, and
     * onClick refuses to start a purchase while it is null.
     */
    private EvrobexBilling mService;
    private Button mBtnRemoveAds;
    private Button mInputLicenseCode;
    private Random mRandom;
    /**
     * Payload of the latest purchase request; genDevPayLoad replaces it on each buy click, and
     * onActivityResult compares it with the developerPayload returned in the purchase data.
     */
    private String mDevPayLoad = "test in app purchase";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must run before initControls, because initControls binds with mServiceConn, which needs
        // to exist with its listener already set.
        initVariables();
        initControls();
        initActionBar();
    }

    /**
     * Gets the layout id.
     *
     * @return the layout id
     */
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    /**
     * Inits the variables.
     */
    protected void initVariables() {
        // Both fields hold the same connection, so the static fallback path for a missing wallet
        // still reaches this activity's listener.
        mServiceConn = mOnServiceConnectedClassEvroBex = new ServiceBilling();
        mServiceConn.setOnServiceListener(this);
        mRandom = new SecureRandom();
    }

    /**
     * Inits the controls.
     */
    protected void initControls() {
        mBtnRemoveAds = (Button) findViewById(R.id.button_purchase);
        mBtnRemoveAds.setOnClickListener(this);

        mInputLicenseCode = (Button) findViewById(R.id.button_input_license_code);
        CustomFontTextView tvDescriptionByAds = (CustomFontTextView) findViewById(R.id.text_buy_all);
        tvDescriptionByAds.setText(getString(R.string.premium_description, getString(R.string.app_name)));

        mInputLicenseCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showInputPremiumCodeDialog();
            }
        });

        // If premium is already recorded (by purchase or code), both buttons are disabled at
        // start, before the service reports anything.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (prefs.getBoolean(Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false)) {
            disableAllButton();
        }

        // Bind service
        Intent mServiceIntent = new Intent("com.evrobex.wallet.iab.action.BIND");
        // When no wallet is installed, this calls onServiceConnected synchronously instead of
        // binding.
        bindServiceProxyWallet(this, mServiceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Inits the action bar.
     */
    protected void initActionBar() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //unbind service
        if (mServiceConn != null) {
            util.unbindServiceProxyWallet(this, mServiceConn);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_purchase:
                if (mService == null) {
                    showToast(R.string.purchase_error_unknown);
                    return;
                }
                // The SKU is read from the button's content description, so the layout must set it
                // to the product id.
                String mSku = view.getContentDescription().toString();
                try {
                    // Asks for billing API version 3 and product type "inapp"; the payload is the
                    // string appendPayload builds around a freshly generated random payload.
                    Bundle mBuyIntentBundle = mService.getBuyIntent(3, getPackageName(), mSku, "inapp",
                            appendPayload(genDevPayLoad()));
                    util.addEventPurchaseIntent(getPackageName(), "" + mSku);
                    // Code 0 launches the purchase flow. Code 7 is handled as already owned, and
                    // only the ad-removal SKU then gets its button disabled and its purchase
                    // saved. Codes 1, 3, 4, 5, 6 and 8 show the same error toast, and any other
                    // code is ignored.
                    int status = mBuyIntentBundle.getInt("RESPONSE_CODE");
                    switch (status) {
                        case 0: // success
                            PendingIntent buyIntent = mBuyIntentBundle.getParcelable("BUY_INTENT");
                            if (buyIntent != null) {
                                // Request code 8 routes the result to the matching branch in
                                // onActivityResult; the fill-in intent is empty and all flag
                                // values are zero.
                                startIntentSenderForResult(
                                        buyIntent.getIntentSender(), 8,
                                        new Intent(), Integer.valueOf(0),
                                        Integer.valueOf(0), Integer.valueOf(0));
                                showToast(R.string.start_sender_for_result);
                            }
                            break;
                        case 7:
                            if (mSku.equals(getString(R.string.purchase_product_id_admod))) {
                                disableButtonAds();
                            }
                            break;
                        case 1:
                            showToast(R.string.message_purchase_error);
                            break;
                        case 8:
                        case 4:
                        case 5:
                        case 6:
                        case 3:
                            showToast(R.string.message_purchase_error);
                            break;
                        default:
                            break;
                    }
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Show toast.
     *
     * @param messageIdResource the message id resource
     */
    private void showToast(int messageIdResource) {
        ZooToast.makeText(getApplicationContext(), messageIdResource, Toast.LENGTH_SHORT).show();
    }

    private String genDevPayLoad() {
        StringBuilder sb = new StringBuilder();
        // Appends five floats from nextFloat, each in [0, 1); for example, five draws of 0.25 give
        // "0.250.250.250.250.25".
        for (int i = 0; i < 5; i++) {
            sb.append(mRandom.nextFloat());
        }
        mDevPayLoad = sb.toString();
        return mDevPayLoad;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, shows the unknown-error toast
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    try {
                        showToast(R.string.message_purchase_error);
                        JSONObject jo = new JSONObject(purchaseData);

                        jo.getString("productId");
                        String devPayload = jo.getString("developerPayload");
                        // Premium is granted only when the returned developerPayload equals
                        // mDevPayLoad; on a mismatch nothing is saved, and malformed JSON is only
                        // logged.
                        if (devPayload.equals(mDevPayLoad)) {
                            showToast(R.string.message_purchase_success);
                            saveShareReferencePremium(true);
                            sendBroadcastPremiumSuccess();
                            disableAllButton();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } else {
            showToast(R.string.purchase_error_unknown);
        }
    }

    /**
     * Disable all button.
     */
    private void disableAllButton() {
        // Disables and greys out both buttons; disableButtonAds, by contrast, changes only the
        // purchase button and its label.
        mBtnRemoveAds.setEnabled(false);
        mBtnRemoveAds.setBackgroundColor(getResources().getColor(R.color.orange_disabled));
        mInputLicenseCode.setEnabled(false);
        mInputLicenseCode.setBackgroundColor(getResources().getColor(R.color.orange_disabled));

    }

    @Override
    public void onServiceCreated(EvrobexBilling service) {
        // A null service shows an error and leaves the screen.
        if (service != null) {
            // An ad-removal purchase already recorded locally disables the purchase button before
            // the online check runs.
            boolean result = PermissionUtils.checkBuyRemoveAds(getApplicationContext());
            if (result) {
                disableButtonAds();
            }
            mService = service;
            final ArrayList<String> skuList = new ArrayList<>();
            String listPurchase = getResources().getString(R.string.purchase_product_id_admod);
            // The query list holds only the ad-removal product id.
            Collections.addAll(skuList, listPurchase);
            CheckPurchaseTask task = new CheckPurchaseTask(getApplicationContext(), service, skuList) {
                @Override
                public void listPurchase(ArrayList<PurchaseItem> listPurchase) {
                    // A null list means the query failed. A matching item shows its price on the
                    // button, and if it is owned the full premium state is restored and broadcast.
                    if (listPurchase == null) {
                        showToast(R.string.purchase_error_unknown);
                    } else {
                        for (PurchaseItem item : listPurchase) {
                            if (item.getName().equals(getString(R.string.purchase_product_id_admod))) {
                                mBtnRemoveAds.setText(item.getPrice() + "");
                                if (item.isPurchased()) {
                                    disableButtonAds();
                                    disableAllButton();
                                    saveShareReferencePremium(true);
                                    sendBroadcastPremiumSuccess();
                                }
                            }
                        }
                    }
                }
            };
            task.execute();
        } else {
            showToast(R.string.purchase_error_unknown);
            onBackPressed();
        }
    }

    private void disableButtonAds() {
        // Records the ad-removal purchase through PermissionUtils and replaces the button text
        // with the bought label; the license-code button is left unchanged.
        PermissionUtils.saveAppPurchaseRemoveAds(getApplicationContext());
        mBtnRemoveAds.setEnabled(false);
        mBtnRemoveAds.setText(R.string.purchase_bought);
    }

    /**
     * Shows the dialog to enter premium code
     */
    private void showInputPremiumCodeDialog() {
        onClickEnterCode();
    }

    /**
     * Save active id.
     *
     * @param data the data
     */
    private void saveActiveId(JSONObject data) {
        // Stores the JSON field "activeId" under the key "active_id"; if the field is missing, the
        // exception is logged and nothing is written.
        try {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("active_id", data.getString("activeId"));
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the active id.
     *
     * @return the active id
     */
    private String getActiveId() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns the value stored under "activeId", or an empty string when none is stored.
        return sharedPreferences.getString("activeId", "");
    }

    protected void onStart() {
        super.onStart();
        // Reports a screen view named after the class; onStop dispatches the queued tracking hits.
        EasyTracker.getInstance().setContext(getApplicationContext());
        EasyTracker.getTracker().sendView(this.getClass().getSimpleName());
    }

    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().dispatch();
    }

    private void onClickEnterCode() {
        // The code dialog opens only with a network connection; otherwise a long toast explains
        // the error.
        if (DeviceUtils.checkInternetConnect(getApplicationContext())) {
            DialogInputCode dialogInputCode = new DialogInputCode(this);
            dialogInputCode.setListener(new DialogInputCode.OnResultPremiumCode() {

                @Override
                public void onResult(boolean value) {
                    // The reported value becomes the stored premium flag, then the buttons are
                    // disabled and the broadcast is sent.
                    saveShareReferencePremium(value);
                    disableAllButton();
                    sendBroadcastPremiumSuccess();
                }
            });
            dialogInputCode.show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
        }
    }

    private void saveShareReferencePremium(boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, value);
        // commit writes synchronously, so in every caller the flag is on disk before the broadcast
        // that follows it.
        editor.commit();
    }

    private void sendBroadcastPremiumSuccess() {
        Intent intent = new Intent(ACTION_PREMIUM_SUCCESS);
        sendBroadcast(intent);
    }

    /**
     * With non-empty extradata, the result is the address template filled with walletAdr and
     * followed by "&payload=" plus extradata; for "abc" it ends in "&payload=abc". With null or
     * empty extradata the payload part is dropped, and String.format ignores the extra argument.
     */
    private static String appendPayload(String extradata) {
        String baseuri = "evrobex://evrobex.io?address=%s";
        String walletAdr = "YOUR_WALLET_ADDRESS";

        String payload = "";
        if (!(extradata == null || extradata.isEmpty())) {
            payload = "&payload=%s";
        }

        return String.format(baseuri + payload, walletAdr, extradata);
    }

    private static boolean bindServiceProxyWallet(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        boolean isBinded = false;
        try {
            // Without an installed wallet this reports true and passes a not-installed binder
            // straight to the static connection; otherwise it returns the result of bindService.
            // An exception is logged, and the value set up to that point is returned.
            if (!WalletUtils.hasWalletInstalled()) {
                isBinded = true;
                startWalletWhenNotInstalled();
            } else {
                isBinded = context.bindService(intent, serviceConnection, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isBinded;
    }

    private static void startWalletWhenNotInstalled() {
        ComponentName componentName = new ComponentName("", "");
        IBinderWalletNotInstalled iBinderWalletNotInstalled = new IBinderWalletNotInstalled();
        // Relies on initVariables having already stored this activity's connection in the static
        // field.
        mOnServiceConnectedClassEvroBex.onServiceConnected(componentName, iBinderWalletNotInstalled);
    }
}
