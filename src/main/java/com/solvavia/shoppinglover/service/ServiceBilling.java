/*
 * Binds to the billing service. When the connection comes up, the raw binder is wrapped as an
 * EvrobexBilling interface, kept in mService and passed to the listener if one is set, and on
 * disconnect the reference is cleared. Set the listener before binding, because only
 * onServiceConnected reports to it.
 */
package com.solvavia.shoppinglover.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrobex.billing.EvrobexBilling;
import com.evrobex.sdk.billing.helpers.EvrobexBillingStubHelper;

public class ServiceBilling implements ServiceConnection {
    EvrobexBilling mService;
    private OnServiceListener mOnServiceListener;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mService = EvrobexBillingStubHelper.Stub.asInterface(service);
        if (mOnServiceListener != null) {
            mOnServiceListener.onServiceCreated(mService);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    public void setOnServiceListener(OnServiceListener listener) {
        mOnServiceListener = listener;
    }

    public interface OnServiceListener {
        void onServiceCreated(EvrobexBilling evrobexBilling);
    }
}
