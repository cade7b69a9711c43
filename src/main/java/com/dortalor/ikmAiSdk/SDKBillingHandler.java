/*
 * Callback contract for billing events: initialization, purchases with their PurchaseInfo,
 * restored history, data saves and errors with a code.
 */
package com.dortalor.ikmAiSdk;

import word.alldocument.edit.utils.billing.PurchaseInfo;

public interface SDKBillingHandler {
    void onBillingDataSave(boolean saved);

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();

    void onProductPurchased(String productId, PurchaseInfo purchaseInfo);

    void onPurchaseHistoryRestored();
}
