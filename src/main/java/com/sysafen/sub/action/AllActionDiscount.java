/*
 * Copies purchase facts from a billing processor into preferences: whether any of four trial-style
 * subscriptions is active, and the purchase time of the remove-ads item.
 */
package com.sysafen.sub.action;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class AllActionDiscount {

    public static void setUserUseTrialFree(Activity activity, BillingProcessor mBillingProcessor){
        // Only a true result is stored, so when none of the four ids is subscribed the saved flag
        // keeps its earlier value.
        if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) ||
                mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree3()) ||
                mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()) ||
                mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
            PreferencesUtils.setUseTrialFree(activity, true);
        }
    }

    public static void setTimeBuyRemoveAds(Activity activity, BillingProcessor mBillingProcess){
        // A stored time of zero leaves preferences untouched. Any non-zero value is overwritten
        // with the time from the remove-ads transaction, which must exist, or the field chain
        // below throws.
        if (PreferencesUtils.getTimeBuyRemoveAds(activity)==0){

        } else {
            TransactionDetails purchaseTransactionDetails = mBillingProcess.getPurchaseTransactionDetails(KeyPurchaseUtils.getIdRemoveAds());
            long timeisSubscribed = purchaseTransactionDetails.purchaseInfo.purchaseData.purchaseTime.getTime();
            PreferencesUtils.setTimeBuyRemoveAds(activity,timeisSubscribed);
        }
    }

}
