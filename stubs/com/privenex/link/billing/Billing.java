package com.privenex.link.billing;

import android.content.Context;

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
