/*
 * Copies billing state from an already set-up BillingProcessor into stored preferences. One method
 * marks that a free trial was used when any of four trial subscriptions is active; the other
 * refreshes a stored remove-ads purchase time from the billing record.
 */
package com.sysafen.sub.document.action;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class AllActionDiscount {
    /**
     * The flag is only ever set to true here, never cleared, so a lapsed trial subscription leaves
     * it set.
     */
    public static void setUserUseTrialFree(Activity activity, BillingProcessor mBillingProcessor) {
        if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) || mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree3()) || mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()) || mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
            PreferencesUtils.setUseTrialFree(activity, true);
        }
    }

    public static void setTimeBuyRemoveAds(Activity activity, BillingProcessor mBillingProcess) {
        if (PreferencesUtils.getTimeBuyRemoveAds(activity) == 0) {
            //user chua tung mua
        } else {
            // Runs only when a nonzero time is already stored, and overwrites it with the purchase
            // time in milliseconds that the billing library reports.
            long timeBuyRemoveAds = mBillingProcess.getPurchaseTransactionDetails(KeyPurchaseUtils.getIdRemoveAds()).purchaseInfo.purchaseData.purchaseTime.getTime();
            PreferencesUtils.setTimeBuyRemoveAds(activity, timeBuyRemoveAds);
        }
    }
}
