package com.privenex.link.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.link.billing.service.ServiceBillingInterface;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's front: it holds the service and store interfaces that the
 * app hands it and answers unpaid. The store holds no purchase, so the history list is always
 * empty, and a purchase fails.
 */
public class Billing {
    private static Billing sInstance;

    private ServiceBillingInterface mService;
    private BillingInterface mStore;
    private String[] mSkuPrefixes = new String[0];
    private BillingListener mListener;

    /** Where the library's log lines go. */
    public BillingLogInterface mBillingLogInterface;

    public static synchronized Billing getInstance() {
        if (sInstance == null) sInstance = new Billing();
        return sInstance;
    }

    public void initialize(ServiceBillingInterface service, BillingInterface store, String... skuPrefixes) {
        mService = service;
        mStore = store;
        mSkuPrefixes = skuPrefixes;
    }

    public boolean isSubscriptionExtensionSupported() {
        return mStore != null && mStore.isSubscriptionExtensionSupported();
    }

    public void startBackgroundService(Context context, BillingListener listener) {
        mListener = listener;
    }

    /** Starts the billing service for a screen: its listener hears the answers. */
    public void startService(Activity activity, BillingListener listener, int requestCode, String deviceId) {
        mListener = listener;
    }

    public void stopService() {
        mListener = null;
    }

    /** The store's purchase screen is never opened, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setPaymentMethod(int paymentMethod) {
    }

    public void requestConnectService() {
        if (mListener != null) mListener.onConnectService();
    }

    public void requestStockList() {
        if (mListener != null) mListener.onStockList(new ArrayList<Product>());
    }

    /** No store purchase is held: the list is empty. */
    public void requestHistoryList() {
        if (mListener != null) mListener.onHistoryList(new ArrayList<Payment>());
    }

    /** The store holds nothing to sell: a purchase fails and the user stays unpaid. */
    public void requestPurchase(Product product) {
        if (mListener != null) mListener.onError(new BillingResult(3, "billing unavailable"));
    }
}
