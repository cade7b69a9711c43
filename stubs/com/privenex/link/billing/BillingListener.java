package com.privenex.link.billing;

import java.util.List;

/**
 * Stand-in for the billing library's listener: what the billing service reports back.
 */
public interface BillingListener {
    void onShowProgress();
    void onHideProgress();
    void onError(BillingResult result);
    void onConnectService();
    void onStockList(List<Product> list);
    void onHistoryList(List<Payment> list);
    void onPurchase(Payment payment);
    void onRestoreMissingPayment(Payment payment);
    void onAccountNotExist();
    void onBlockPurchase(Product product, String message, long time);
    void onBlockRestore(Payment payment, String message, long time);
    void onInterceptPurchase(Payment payment);
    void onInterceptRestoreMissingPayment(Payment payment);
    void onMissingPaymentList(List<Payment> list, int count);
    void onMissingPaymentListFailed(BillingResult result);
}
