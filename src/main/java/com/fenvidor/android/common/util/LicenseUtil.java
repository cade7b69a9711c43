package com.fenvidor.android.common.util;

import android.content.Context;

/**
 * The stored result of the last licence check.
 */
public final class LicenseUtil {
    private static final String PREFS = "license.pref";
    private static final String KEY_LICENSED = "licensed";

    private LicenseUtil() {
    }

    public static void setLicenseState(Context context, boolean licensed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LICENSED, licensed).apply();
    }

    /** Forgets the check and deletes the licence file of the activation. */
    /** A purchase leads to the licence's activation, which the licence server decides. */
    public static void showPurchase(android.app.Activity activity, int product) {
        activity.startActivity(new android.content.Intent(activity, com.fenvidor.android.common.activity.ActivationActivity.class));
    }

    public static void clearLicense(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        context.deleteFile("license");
    }
}
