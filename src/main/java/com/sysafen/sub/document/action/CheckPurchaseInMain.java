/*
 * Checks, once billing is ready, which products and subscriptions the Google Play account owns. It
 * clears the stored remove-ads and app-purchase flags when nothing matching is owned, then fills a
 * Bundle with details of one active subscription. checkPurchase creates the shared static
 * BillingProcessor and starts it, and all checks run later in onBillingInitialized. pushEvent
 * reads that same static processor, so it does nothing until checkPurchase has run.
 * destroyBillingProcessMain releases the processor.
 */
package com.sysafen.sub.document.action;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class CheckPurchaseInMain{
    /**
     * Shared by checkPurchase, its billing handler, pushEvent and destroyBillingProcessMain; each
     * checkPurchase call replaces the previous instance.
     */
    public static BillingProcessor billingProcess;
    public static void checkPurchase(Activity activity) {
        Bundle bundle = new Bundle();
        // The handler reads this static field, not a local, so the field must hold the new
        // processor before initialize triggers onBillingInitialized.
        billingProcess = new BillingProcessor(activity, KeyPurchaseUtils.getLicenseKey(),
                new BillingProcessor.IBillingHandler() {
                    // Purchases, restores and billing errors are ignored; only initialization
                    // drives the check.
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

                        // If refreshing owned purchases fails, every check is skipped and the
                        // stored flags keep their previous values.
                        if (billingProcess.loadOwnedPurchasesFromGoogle()) {
                            // This only ever writes false: an owned remove-ads product leaves the
                            // stored flag as it was, and this method never sets it to true.
                            if (!billingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                                Log.e("checkPurchase", "!purchase removeAds");
                                PreferencesUtils.setPurchaseRemoveAds(activity, false);
                            } else {

                                Log.e("checkPurchase", "purchase removeAds");
                            }
                            // The app flag is cleared only when none of these eight ids is active;
                            // any one active id, such as the month id, leaves it untouched.
                            if (!billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())
                                    && !billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                                Log.e("checkPurchase", "!purchase app");
                                PreferencesUtils.setPurChaseApp(activity, false);
                            } else {
                                Log.e("checkPurchase", "purchase app");
                            }


                            // Only the first active id in this else-if order reaches pushEvent, so
                            // with both month and year active only getIdPurchaseMonth is reported.
                            // getIdTrialMonthDiscount counts for the flag above but has no branch
                            // here.
                            if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdTrialFree());
                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdTrialFreeDiscount7());

                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdTrialFreeDiscount3());

                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdTrialFree3());

                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdPurchaseMonth());


                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdPurchaseYearDiscount());

                            } else if (billingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())) {

                                pushEvent(activity, bundle, KeyPurchaseUtils.getIdPurchaseYear());

                            }
                        }
                    }

                });
        // Nothing runs until this call; the checks above happen from the onBillingInitialized
        // callback it leads to.
        billingProcess.initialize();

    }


    /**
     * When keySub's transaction state is PurchasedSuccessfully or SubscriptionExpired, writes
     * product_id, action_name (keySub itself), time, autoResub and value into bundle; any other
     * state leaves the bundle unchanged.
     */
    public static void pushEvent(Activity activity, Bundle bundle, String keySub) {
        // A missing transaction makes requireNonNull throw NullPointerException, which the catch
        // prints and swallows, so callers never see an exception.
        try {

            // hh is the 12-hour field and the pattern has no AM/PM marker, so a purchase at
            // 14:05:00 is written with 02:05:00.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            if (billingProcess != null) {


                // Transaction details are fetched again for every field; each fetch is wrapped in
                // requireNonNull, so a missing entry jumps straight to the catch.
                if (Objects.requireNonNull(
                        billingProcess.getSubscriptionTransactionDetails(keySub))
                        .purchaseInfo
                        .purchaseData
                        .purchaseState
                        .equals(PurchaseState.PurchasedSuccessfully)) {

                    // If this listing is null, reading priceText throws after the other four keys
                    // are already in the bundle, and the catch leaves that partial bundle.
                    SkuDetails subInfo = billingProcess.getSubscriptionListingDetails(keySub);
                    bundle.putString("product_id", Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .productId);
                    bundle.putString("action_name", keySub);
                    bundle.putString("time", dateFormat.format(Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .purchaseTime));
                    bundle.putBoolean("autoResub", Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .autoRenewing);


                    bundle.putString("value", subInfo.priceText);

                }
                // Checked separately from the branch above; one state cannot equal both values, so
                // at most one branch writes.
                if (Objects.requireNonNull(
                        billingProcess.getSubscriptionTransactionDetails(keySub))
                        .purchaseInfo
                        .purchaseData
                        .purchaseState
                        .equals(PurchaseState.SubscriptionExpired)) {

                    SkuDetails subInfo = billingProcess.getSubscriptionListingDetails(keySub);
                    bundle.putString("action_name", keySub);
                    bundle.putString("product_id", Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .productId);
                    bundle.putString("time", dateFormat.format(Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .purchaseTime));
                    bundle.putBoolean("autoResub", Objects.requireNonNull(
                            billingProcess.getSubscriptionTransactionDetails(keySub))
                            .purchaseInfo
                            .purchaseData
                            .autoRenewing);
                    bundle.putString("value", subInfo.priceText);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is not cleared after release, so pushEvent's null check still passes afterwards.
     */
    public static void destroyBillingProcessMain() {
        if (billingProcess != null) {
            billingProcess.release();
        }
    }


}
