/*
 * Creates one shared BillingProcessor for the main screen. Once billing has initialized and owned
 * purchases have loaded, it clears the stored purchase flags for items the account no longer
 * holds. The processor lives in a static field so destroyBillingProcessMain can release it later.
 * Flags are only ever set to false here, never to true.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class CheckPurchaseInMain {

    /**
     * This field is shared by the billing callback and destroyBillingProcessMain, and each call to
     * checkPurchase replaces it.
     */
    public static BillingProcessor billingProcess;

    public static void checkPurchase(Activity activity){
        // The handler reads billingProcess, so the field has to be assigned before
        // onBillingInitialized fires, which is why initialize is called only after the assignment.
        billingProcess = new BillingProcessor(activity, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                // If loading owned purchases fails, nothing is checked and the stored flags keep
                // their earlier values.
                if (billingProcess.loadOwnedPurchasesFromGoogle()) {
                    if (!billingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())){
                        Log.e("checkPurchase", "!purchase removeAds");
                        // A missing remove-ads purchase clears the stored flag, while a present
                        // one only logs and leaves the flag unchanged.
                        PreferencesUtils.setPurchaseRemoveAds(activity,false);
                    } else {
                        Log.e("checkPurchase", "purchase removeAds");
                    }

                    // The app counts as purchased if any one of these eight subscription ids is
                    // active, and the app flag is cleared only when all eight are inactive.
                    if (!(billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()) ||
                            billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount()))) {
                        Log.e("checkPurchase", "!purchase app");
                        PreferencesUtils.setPurChaseApp(activity,false);
                    } else {
                        Log.e("checkPurchase", "purchase app");
                    }
                }
            }
        });
        billingProcess.initialize();
    }

    public static void destroyBillingProcessMain(){
        // The null check covers calls made before checkPurchase has created a processor.
        if (billingProcess != null) {
            billingProcess.release();
        }
    }

}
