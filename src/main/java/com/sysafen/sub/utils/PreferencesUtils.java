/*
 * Stores purchase flags, a buy time, a trial flag and a day-test int in one private
 * SharedPreferences file, and combines them with elapsed-time checks in milliseconds. Each setter
 * writes with commit, so the value is on disk before it returns. Each getter falls back to false,
 * 0 or 0L when its key was never written. The time checks measure either from the stored
 * remove-ads buy time or from the file time of another installed package, and the day-test int
 * picks a 2-day or a 7-day window.
 */
package com.sysafen.sub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

public class PreferencesUtils {

    /**
     * Name of the single preferences file that every method here reads and writes; the KEY_
     * constants below are entries inside it.
     */
    private static final String SUBS_STAR = "SUBS_STAR";
    private static final String KEY_PURCHASE = "KEY_PURCHASE";
    private static final String KEY_REMOVE_ADS = "KEY_REMOVE_ADS";
    private static final String KEY_TIME_REMOVE = "KEY_TIME_REMOVE";
    private static final String KEY_USE_TRIAL_FREE = "KEY_USE_TRIAL_FREE";
    private static final String KEY_DAY = "KEY_DAY";

    public static boolean isPurchaseApp(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(KEY_PURCHASE, false);
    }

    /**
     * commit writes synchronously and returns a success flag, which is ignored here and in every
     * setter below.
     */
    public static void setPurChaseApp(Context mContext, boolean isPurchase) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(KEY_PURCHASE, isPurchase);
        editor.commit();
    }

    public static boolean isPurchaseRemoveAds(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(KEY_REMOVE_ADS, false);
    }

    public static void setPurchaseRemoveAds(Context mContext, boolean isPurchase) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(KEY_REMOVE_ADS, isPurchase);
        editor.commit();
    }

    /**
     * isActionRemoveAdsDiscount subtracts this value from System.currentTimeMillis, so the check
     * only makes sense if it is epoch milliseconds.
     */
    public static void setTimeBuyRemoveAds(Context mContext, long time) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(KEY_TIME_REMOVE, time);
        editor.commit();
    }

    public static long getTimeBuyRemoveAds(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        // Returns 0 when never set, so the elapsed time then equals the whole current epoch time
        // and exceeds any window.
        return sharedPref.getLong(KEY_TIME_REMOVE, 0);
    }

    /**
     * True only when remove-ads is owned, more than 172800000 ms (48 hours) have passed since the
     * stored buy time, and the full purchase flag is false. Example: stored 1000, now 172801001
     * gives 172800001, which passes.
     */
    public static boolean isActionRemoveAdsDiscount(Activity activity) {
        return isPurchaseRemoveAds(activity) && (System.currentTimeMillis() - getTimeBuyRemoveAds(activity)) > 172800000 && !isPurchaseApp(activity);

    }

    /**
     * Treats the last-modified time of a fixed package's APK file as the install time; returns 0
     * when that package is not found.
     */
    public static long getTimeInstall(Context mContext) {
        long installed = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo("com.officedocument.word.docx.document.viewer", 0);
            String appFile = ai.sourceDir;
            installed = new File(appFile).lastModified();
            Log.e("installed_ ", "" + installed);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    public static boolean isUserNoAction(Context mContext) {
        // getTimeInstall is called again in the checks below, so the logged difference and the
        // tested one come from separate calls.
        Log.e("aaa", "" + (System.currentTimeMillis() - PreferencesUtils.getTimeInstall(mContext)));
        // Day-test mode 3 uses a 2-day threshold instead of 7 days
        if(PreferencesUtils.getDayTest(mContext) == 3){
            // Both branches also require that neither purchase flag is set; any day-test value
            // other than 3, including the default 0, falls to the 604800000 ms branch.
            return (System.currentTimeMillis() - PreferencesUtils.getTimeInstall(mContext)) > 172800000 && !PreferencesUtils.isPurchaseRemoveAds(mContext) && !PreferencesUtils.isPurchaseApp(mContext) ;
        }else return (System.currentTimeMillis() - PreferencesUtils.getTimeInstall(mContext)) > 604800000 && !PreferencesUtils.isPurchaseRemoveAds(mContext) && !PreferencesUtils.isPurchaseApp(mContext);
    }

    public static void setUseTrialFree(Context mContext, boolean isUse) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(KEY_USE_TRIAL_FREE, isUse);
        editor.commit();
    }

    public static boolean isUseTrialFree(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(KEY_USE_TRIAL_FREE, false);
    }

    /**
     * Uses the same windows as isUserNoAction, but also requires the free-trial flag to be true.
     */
    public static boolean isUserNoPurchaseAfterUseTrialFree(Context mContext) {
        if(PreferencesUtils.getDayTest(mContext) == 3){
            return (System.currentTimeMillis() - PreferencesUtils.getTimeInstall(mContext)) > 172800000 && PreferencesUtils.isUseTrialFree(mContext) && !PreferencesUtils.isPurchaseApp(mContext) && !PreferencesUtils.isPurchaseRemoveAds(mContext);
        }else
            return (System.currentTimeMillis() - PreferencesUtils.getTimeInstall(mContext)) > 604800000 && PreferencesUtils.isUseTrialFree(mContext) && !PreferencesUtils.isPurchaseApp(mContext) && !PreferencesUtils.isPurchaseRemoveAds(mContext);
    }

    public static void setDayTest(Context mContext, int day) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(KEY_DAY, day);
        editor.commit();
    }

    /**
     * Defaults to 0 when never set, which selects the 7-day window in both checks above.
     */
    public static int getDayTest(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SUBS_STAR, Context.MODE_PRIVATE);
        return  sharedPref.getInt(KEY_DAY, 0);
    }
}
