package com.privenex.link.billing.service;

import android.app.Activity;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.util.List;

/**
 * Stand-in for the billing library's side that talks to the app's own account service. A
 * subclass sends the requests; the answers come back through the on* methods, which pass them
 * to the listener that Billing set.
 */
public abstract class ServiceBillingInterface {

    public enum ServiceBillingRequestId {
        PUBLIC_KEY, RECEIPT_REGISTER, RECEIPT_REGISTER_CHECK, PREORDER, PAYMENT_LIST, PRODUCT_LIST,
        LOCK_CONCURRENCY, RELEASE_CONCURRENCY, CREATE_ONE_TIME_LOGIN
    }

    /** Where the answers go. */
    public interface Callback {
        void onError(ServiceBillingRequestId requestId, BillingResult result);
        void onProductList(List<Product> list, BillingResult result);
        void onPaymentList(List<Payment> list, BillingResult result);
    }

    private Activity mActivity;
    protected String mAccessLog;
    private Callback mCallback;

    public void setCallback(Callback callback) { mCallback = callback; }

    public void open(Activity activity, String accessLog) {
        mActivity = activity;
        mAccessLog = accessLog;
    }

    public void close() {
        mActivity = null;
    }

    public Activity getActivity() { return mActivity; }

    public abstract void requestCreateOneTimeLogin();
    public abstract void requestPublicKey();
    public abstract void requestReceiptRegister(String sku, String receipt, String signature, float price, String currency, boolean isRestore, boolean isURL);
    public abstract void requestReceiptRegisterCheck(String orderId);
    public abstract void requestPreorder(String productType, String productSku, float price);
    public abstract void requestPaymentList();
    public abstract void requestProductList(boolean isEnabledDetail);
    public abstract void requestLockConcurrency();
    public abstract void requestReleaseConcurrency();

    protected void onError(ServiceBillingRequestId requestId, BillingResult result) {
        if (mCallback != null) mCallback.onError(requestId, result);
    }
    protected void onProductList(List<Product> list, BillingResult result) {
        if (mCallback != null) mCallback.onProductList(list, result);
    }
    protected void onPaymentList(List<Payment> list, BillingResult result) {
        if (mCallback != null) mCallback.onPaymentList(list, result);
    }
    protected void onPublicKey(String publicKey, BillingResult result) {}
    protected void onLockConcurrency(BillingResult result, String bid, String idDevice, String deviceName, long timeLocked) {}
    protected void onReleaseConcurrency(BillingResult result) {}
    protected void onReceiptRegisterCheck(boolean registered, BillingResult result) {}
    protected void onReceiptRegister(BillingResult result) {}
    protected void onPreorder(String preorder, BillingResult result) {}
    protected void onCreateOneTimeLogin(BillingResult result, String requestUrl, String interceptUrl) {}
}
