package com.sysafen.sub.document.utils;

/**
 * The store's product ids of the sub module's purchases, and the store's licence key that
 * BillingProcessor checks each purchase's signature with. The tree holds no key: the placeholder
 * below is no key, so every purchase fails the signature check.
 */
public class KeyPurchaseUtils {

    public static String getLicenseKey() {
        return "YOUR_LICENSE_KEY";
    }

    public static String getIdRemoveAds() {
        return "remove_ads";
    }

    public static String getIdTrialFree() {
        return "trial_free";
    }

    public static String getIdTrialFree3() {
        return "trial_free3";
    }

    public static String getIdTrialFreeDiscount3() {
        return "trial_free_discount3";
    }

    public static String getIdTrialFreeDiscount7() {
        return "trial_free_discount7";
    }

    public static String getIdTrialMonthDiscount() {
        return "trial_month_discount";
    }

    public static String getIdPurchaseMonth() {
        return "purchase_month";
    }

    public static String getIdPurchaseYear() {
        return "purchase_year";
    }

    public static String getIdPurchaseYearDiscount() {
        return "purchase_year_discount";
    }
}
