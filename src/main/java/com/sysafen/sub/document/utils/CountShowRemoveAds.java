package com.sysafen.sub.document.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sysafen.sub.document.ui.dialog.DialogRemoveAds;

/**
 * Counts the full-screen ads that the user has closed and offers the remove-ads dialog every
 * third time. Nothing is offered to a user who has bought remove-ads or the app.
 */
public class CountShowRemoveAds {
    private static final String PREF = "COUNT_SHOW_REMOVE_ADS";
    private static final String KEY_COUNT = "KEY_COUNT";
    private static final int SHOW_EVERY = 3;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static int getCount(Context context) {
        return prefs(context).getInt(KEY_COUNT, 0);
    }

    private static boolean isPurchased(Context context) {
        return PreferencesUtils.isPurchaseRemoveAds(context) || PreferencesUtils.isPurchaseApp(context);
    }

    /** Adds one closed ad; on every third the remove-ads dialog is offered. */
    public static void countToShowDialog(Activity activity) {
        int count = getCount(activity) + 1;
        prefs(activity).edit().putInt(KEY_COUNT, count).apply();
        if (count % SHOW_EVERY == 0) {
            showPurchaseDialog(activity);
        }
    }

    public static void showPurchaseDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || isPurchased(activity)) return;
        new DialogRemoveAds(activity, "count_ads").show();
    }

    public static void showDialogDiscountMain(Activity activity) {
        if (activity == null || activity.isFinishing() || isPurchased(activity)) return;
        new DialogRemoveAds(activity, "back_ads").show();
    }

    public static void showDialogDiscountMainStart(Activity activity) {
        if (activity == null || activity.isFinishing() || isPurchased(activity)) return;
        new DialogRemoveAds(activity, "start_app").show();
    }
}
