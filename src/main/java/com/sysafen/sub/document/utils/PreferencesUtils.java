/*
 * Keeps the app's small persistent settings in two private SharedPreferences files. The file named
 * by KEY_APP holds purchase flags, ad type and ad id strings, the notification schedule and text,
 * and several on/off switches. The file "SUBS_STAR" holds subscription-related timestamps,
 * counters and flags. Every accessor is static and opens its file through the Context or Activity
 * it is passed, so the class keeps no state of its own in memory. The derived checks
 * isActionRemoveAdsDiscount, isUserNoAction and isUserNoPurchaseAfterUseTrialFree combine the
 * stored purchase flags with time elapsed since a stored timestamp or since the APK file was last
 * modified.
 */
package com.sysafen.sub.document.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

/**
 * Static-only helper. Each getter passes a fixed default to SharedPreferences, so a key that was
 * never written reads as "", 0, false or the default named in that getter.
 */
public class PreferencesUtils {
    /**
     * Its value is also the name of the main preference file. Renaming it would point every
     * KEY_APP accessor at a new, empty file, and all of them would then read their defaults.
     */
    private static final String KEY_APP = "KEY_APP";
    /**
     * Keys for ad id strings, one per ad format and network prefix. Each key has exactly one
     * setter and one getter below.
     */
    private static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADMOB";
    private static final String ID_FULL_ADMOB = "ID_FULL_ADMOB";
    private static final String ID_OPEN_APP_ADMOB = "ID_OPEN_APP_ADMOB";
    private static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";
    private static final String ID_REWARDED_ADMOB = "ID_REWARDED_ADMOB";
    private static final String ID_FULL_FAN = "ID_FULL_FAN";
    private static final String ID_BANNER_FAN = "ID_BANNER_FAN";
    private static final String ID_NATIVE_FAN = "ID_NATIVE_FAN";
    private static final String ID_NATIVE_BANNER_FAN = "ID_NATIVE_BANNER_FAN";
    private static final String ID_REWARDED_FAN = "ID_REWARDED_FAN";
    /**
     * Two independent purchase flags. The time-based checks near the end of the class only return
     * true when the full purchase flag is false, and they test the remove-ads flag as well.
     */
    private static final String KEY_REMOVE_ADS = "KEY_REMOVE_ADS";
    private static final String KEY_PURCHASE = "KEY_PURCHASE";

    /**
     * Keys for free-form ad type strings. Their getters return "" when nothing was saved.
     */
    private static final String TYPE_ADS = "TYPE_ADS";
    private static final String TYPE_REWAREDED_ADS = "TYPE_REWAREDED_ADS";

    /**
     * Key for the open-ads switch. Its getter defaults to true, not false.
     */
    private static final String IS_OPEN_ADS = "IS_OPEN_ADS";
    /**
     * Public keys for the notification schedule and its content lists, and for the transfer
     * package and dialog switch. Their accessors all read and write the KEY_APP file.
     */
    public static final String NOTIFI = "NOTIFI";
    public static final String HOUR = "HOUR";
    public static final String MINUTE = "MINUTE";
    public static final String SIZE_LIST = "SIZE_LIST";
    public static final String CONTENT_NOTIFI_TITLE = "CONTENT_NOTIFI_TITLE";
    public static final String CONTENT_NOTIFI_TEXT = "CONTENT_NOTIFI_TEXT";
    public static final String PACK_TRANSFER = "PACK_TRANSFER";
    public static final String CONTROL_TRANSFER_DIALOG = "CONTROL_TRANSFER_DIALOG";

    private static final String KEY_USE_TRIAL_FREE = "KEY_USE_TRIAL_FREE";
    private static final String KEY_DAY = "KEY_DAY";
    private static final String KEY_COUNT_WATCH_RWADS = "KEY_COUNT_WATCH_RWADS";
    private static final String KEY_TIME_FIRST_OPEN_APP = "KEY_TIME_FIRST_OPEN_APP";

    private static final String KEY_TIME_USE_APP = "KEY_TIME_USE_APP"; // time use the app

    private static final String KEY_COUNT_IMPR_ADS = "KEY_COUNT_IMPR_ADS"; // count ve ads xuat hien
    private static final String KEY_COUNT_OPEN_APP = "KEY_COUNT_OPEN_APP"; // count so lan mo app

    /**
     * Stored in the "SUBS_STAR" file by setUserUS and isUserUS, so it cannot be read from the
     * KEY_APP file.
     */
    public static final String KEY_COUNTRY = "KEY_COUNTRY"; // who is user in US? true ;false ;

    //RemoveAds
    public static boolean isPurchaseRemoveAds(Context mContext) {
        // Defaults to false, so a fresh install reports no remove-ads purchase.
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getBoolean(KEY_REMOVE_ADS, false);
    }

    /**
     * commit() blocks until the value is written to disk, so the flag is kept even if the process
     * ends right after this call.
     */
    public static void setPurchaseRemoveAds(Context mContext, boolean isRemoveAds) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putBoolean(KEY_REMOVE_ADS, isRemoveAds);
        editor.commit();
    }

    //PurCharApp
    public static boolean isPurchaseApp(Context mContext) {
        // Defaults to false. Every time-based check below needs this flag to be false before it
        // can return true.
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getBoolean(KEY_PURCHASE, false);
    }

    /**
     * Uses the same synchronous commit() write as setPurchaseRemoveAds.
     */
    public static void setPurChaseApp(Context mContext, boolean isPurchaseApp) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putBoolean(KEY_PURCHASE, isPurchaseApp);
        editor.commit();
    }

    /**
     * Stores the string as given. SharedPreferences treats a null value as removing the key, so
     * getTypeAds would then return "".
     */
    public static void setTypeAds(Context mContext, String type) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(TYPE_ADS, type);
        editor.commit();
    }

    /**
     * Returns "" when no type was saved, so callers should treat "" as unset.
     */
    public static String getTypeAds(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(TYPE_ADS, "");
    }

    /**
     * Kept under its own key, separate from TYPE_ADS, so the rewarded type can differ from the
     * general ad type.
     */
    public static void setTypeRewardedAds(Context mContext, String type) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(TYPE_REWAREDED_ADS, type);
        editor.commit();
    }

    /**
     * Like getTypeAds, this returns "" when nothing was saved.
     */
    public static String getTypeRewardedAds(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(TYPE_REWAREDED_ADS, "");
    }

    /**
     * Written with commit(), like the other id setters in this group.
     */
    public static void setIdOpenAppAdmob(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_OPEN_APP_ADMOB, id);
        editor.commit();
    }

    /**
     * Unlike the other id getters, this one falls back to a built-in non-empty id string when the
     * key is absent. If opening the file throws, the exception is printed and the initial "" is
     * returned instead.
     */
    public static String getIdOpenAppAdmob(Context mContext) {
        String id = "";
        try {
            SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
            id = shpf.getString(ID_OPEN_APP_ADMOB, "ca-app-pub-3940256099942544/3419835294");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Each remaining id pair writes one string with commit() and reads it back with "" as the
     * default, so an id that was never set comes back empty rather than null.
     */
    public static void setIdFullAdmob(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_FULL_ADMOB, id);
        editor.commit();
    }

    /**
     * Has no try/catch, unlike getIdOpenAppAdmob, so any exception from getSharedPreferences
     * reaches the caller.
     */
    public static String getIdFullAdmob(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_FULL_ADMOB, "");
    }


    public static void setIdBannerAdmob(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_BANNER_ADMOB, id);
        editor.commit();
    }

    /**
     * Returns "" until setIdBannerAdmob has stored a value.
     */
    public static String getIdBannerAdmob(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_BANNER_ADMOB, "");
    }

    public static void setIdNativeAdmob(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_NATIVE_ADMOB, id);
        editor.commit();
    }

    public static String getIdNativeAdmob(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_NATIVE_ADMOB, "");
    }

    public static void setIdRewardedAdmob(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_REWARDED_ADMOB, id);
        editor.commit();
    }

    /**
     * Returns "" until setIdRewardedAdmob has stored a value.
     */
    public static String getIdRewardedAdmob(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_REWARDED_ADMOB, "");
    }


    /**
     * The ID_*_FAN keys follow the same pattern as the ID_*_ADMOB keys in the same file. Each key
     * name is distinct, so ids for the two prefixes do not overwrite each other.
     */
    public static void setIdFullFAN(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_FULL_FAN, id);
        editor.commit();
    }

    public static String getIdFullFAN(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_FULL_FAN, "");
    }

    public static void setIdBannerFAN(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_BANNER_FAN, id);
        editor.commit();
    }

    public static String getIdBannerFAN(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_BANNER_FAN, "");
    }

    public static void setIdNativeFAN(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_NATIVE_FAN, id);
        editor.commit();
    }

    public static String getIdNativeFAN(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_NATIVE_FAN, "");
    }

    /**
     * ID_NATIVE_BANNER_FAN is a separate key from ID_NATIVE_FAN and ID_BANNER_FAN, so all three
     * ids can be stored at once.
     */
    public static void setIdNativeBannerFAN(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_NATIVE_BANNER_FAN, id);
        editor.commit();
    }

    public static String getIdNativeBannerFAN(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_NATIVE_BANNER_FAN, "");
    }

    public static void setIdRewardedFAN(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_REWARDED_FAN, id);
        editor.commit();
    }

    public static String getIdRewardedFAN(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_REWARDED_FAN, "");
    }

    /**
     * These keys are declared mid-class but are stored in the same KEY_APP file as the rest.
     */
    private static final String IS_OPEN_IRON = "IS_OPEN_IRON";
    private static final String ID_IRON = "ID_IRON";

    /**
     * Uses apply(), which updates the in-memory value at once and writes to disk in the
     * background. setIdIron uses commit() instead.
     */
    public static void setOpenIron(Context mContext, boolean isOpenIron) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putBoolean(IS_OPEN_IRON, isOpenIron);
        editor.apply();
    }

    /**
     * Defaults to false when setOpenIron was never called.
     */
    public static boolean isOpenIron(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getBoolean(IS_OPEN_IRON, false);
    }

    public static void setIdIron(Context mContext, String id) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putString(ID_IRON, id);
        editor.commit();
    }

    public static String getIdIron(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getString(ID_IRON, "");
    }


    // More App
    public static void setDataMoreApp(Context mContext, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DATA_MORE_APP", key);
        editor.commit();
    }

    /**
     * Takes an Activity while the setter takes a Context, but both open the same KEY_APP file.
     */
    public static String DataMoreApp(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString("DATA_MORE_APP", "");
    }


    //notifi app;
    public static void setOpenNotifi(Activity activity, boolean openNotifi) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putBoolean(NOTIFI, openNotifi);
        shef.apply();
    }

    /**
     * Notifications count as off until setOpenNotifi(true) is stored.
     */
    public static boolean isOpenNotifi(Activity activity) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getBoolean(NOTIFI, false);
    }

    public static void setHour(Activity activity, int hour) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putInt(HOUR, hour);
        shef.apply();
    }

    /**
     * Together with getMinute's default of 0, an unset schedule reads as 12:00.
     */
    public static int getHour(Activity activity) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getInt(HOUR, 12);
    }

    /**
     * Stores only a count. Nothing here ties it to the lengths of the lists saved under
     * CONTENT_NOTIFI_TITLE and CONTENT_NOTIFI_TEXT.
     */
    public static void setSizeListContentNotifi(Activity activity, int size) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putInt(SIZE_LIST, size);
        shef.apply();
    }

    /**
     * Takes a plain Context, unlike its setter, so it can be read outside an Activity.
     */
    public static int getSizeListContentNotifi(Context context) {
        SharedPreferences shpf = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getInt(SIZE_LIST, 0);
    }

    public static void setMinute(Activity activity, int minute) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putInt(MINUTE, minute);
        shef.apply();
    }

    /**
     * Defaults to 0 when setMinute was never called.
     */
    public static int getMinute(Activity activity) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getInt(MINUTE, 0);
    }

    /**
     * Saves the whole list as a single string. The getters split it on commas, so an entry
     * containing a comma comes back as two entries.
     */
    public static void saveListContentNotifiTitle(Activity activity, String list) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putString(CONTENT_NOTIFI_TITLE, list);
        shef.apply();
    }

    public static void saveListContentNotifiText(Activity activity, String list) {
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putString(CONTENT_NOTIFI_TEXT, list);
        shef.apply();
    }

    /**
     * String.split(",") drops trailing empty pieces. For example, "a,b," gives ["a","b"]. An unset
     * value gives a one-element array holding "", never an empty array.
     */
    public static String[] getListContentNotifiTitle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CONTENT_NOTIFI_TITLE, "").split(",");
    }

    /**
     * Follows the same split rules as getListContentNotifiTitle, so the title and text arrays only
     * line up if both strings were saved with matching counts.
     */
    public static String[] getListContentNotifiText(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CONTENT_NOTIFI_TEXT, "").split(",");
    }

    /**
     * Written with apply(). getPackTransfer returns "" until a value is stored.
     */
    public static void setPackTransfer(Activity activity, String pack) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PACK_TRANSFER, pack);
        editor.apply();
    }

    public static String getPackTransfer(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PACK_TRANSFER, "");
    }

    /**
     * Writes CONTROL_TRANSFER_DIALOG, the same key that isOpenDialogUpdate reads, even though the
     * method names do not match the key name.
     */
    public static void setControlDialogUpdate(Activity activity, boolean isOpen) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CONTROL_TRANSFER_DIALOG, isOpen);
        editor.apply();
    }

    /**
     * Defaults to false, so the dialog switch counts as off until it is set.
     */
    public static boolean isOpenDialogUpdate(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(CONTROL_TRANSFER_DIALOG, false);
    }

    //Open Ads
    public static void setOpenAds(Activity activity, boolean isOpenAds) {
        // The setter needs an Activity, while isOpenAds accepts any Context.
        SharedPreferences shpf = activity.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor shef = shpf.edit();
        shef.putBoolean(IS_OPEN_ADS, isOpenAds);
        shef.apply();
    }

    /**
     * Defaults to true, so open ads count as enabled until setOpenAds(false) is stored.
     */
    public static boolean isOpenAds(Context context) {
        SharedPreferences shpf = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        return shpf.getBoolean(IS_OPEN_ADS, true);
    }

    /////////---------------------------------- Subscription Star value-------------------------/////
    public static void setTimeBuyRemoveAds(Context mContext, long time) {
        // Subscription values live in the separate "SUBS_STAR" file under literal keys, so
        // clearing the KEY_APP file leaves them in place.
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putLong("KEY_TIME_REMOVE", time);
        editor.commit();
    }

    /**
     * Returns 0 when nothing was stored. isActionRemoveAdsDiscount then measures elapsed time from
     * the epoch.
     */
    public static long getTimeBuyRemoveAds(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getLong("KEY_TIME_REMOVE", 0);
    }

    /**
     * Worked example: remove-ads is bought, the stored time is 3 days ago, and there is no full
     * purchase. Elapsed 259,200,000 ms > 172,800,000 ms (2 days), so the result is true. At 1 day
     * it is false. If the flag is set but no time was ever saved, elapsed counts from 0 and the
     * time test passes.
     */
    public static boolean isActionRemoveAdsDiscount(Activity activity) {
        // nếu người dùng mua removeads và hơn 2 ngày ko mua sub => show action discount removeads
        return isPurchaseRemoveAds(activity) && System.currentTimeMillis() - getTimeBuyRemoveAds(activity) > 2 * 24 * 3600 * 1000 && !isPurchaseApp(activity);
    }

    /**
     * Uses the last-modified time, in epoch ms, of the installed APK file at sourceDir as the
     * install time. If the package lookup throws NameNotFoundException, the result stays 0 and
     * every elapsed-time test below passes.
     */
    public static long getTimeInstall(Context context) {
        long time = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            String p = applicationInfo.sourceDir;
            File f = new File(p);
            time = f.lastModified();
            // Logs the value on every call.
            Log.e("installed_ ", "" + time);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Picks the threshold from getDayTest. A value of 3 means 2 days (172,800,000 ms); any other
     * value, including the default 7, means 7 days (604,800,000 ms). It returns true only when
     * neither purchase flag is set. Example: an install 4 days ago gives true with day 3 and false
     * with day 7.
     */
    public static boolean isUserNoAction(Context context) {
        // Reads the install time separately from the check below, so the PackageManager lookup
        // runs twice per call.
        Log.e("aaa", "" + (System.currentTimeMillis() - getTimeInstall(context)));
        if (getDayTest(context) == 3) {
            return System.currentTimeMillis() - getTimeInstall(context) > 2 * 24 * 3600 * 1000 && !isPurchaseRemoveAds(context) && !isPurchaseApp(context);
        } else {
            return System.currentTimeMillis() - getTimeInstall(context) > 7 * 24 * 3600 * 1000 && !isPurchaseRemoveAds(context) && !isPurchaseApp(context);
        }
    }

    /**
     * Writes to the "SUBS_STAR" file under the literal "KEY_USE_TRIAL_FREE".
     */
    public static void setUseTrialFree(Context mContext, boolean isUse) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putBoolean("KEY_USE_TRIAL_FREE", isUse);
        editor.commit();
    }

    /**
     * Defaults to false, so isUserNoPurchaseAfterUseTrialFree stays false until the trial flag is
     * stored.
     */
    public static boolean isUseTrialFree(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getBoolean("KEY_USE_TRIAL_FREE", false);
    }

    /**
     * Uses the same day-3/else thresholds as isUserNoAction and also requires the trial flag.
     * Example: installed 8 days ago, trial used, no purchases, day 7: 691,200,000 > 604,800,000,
     * so the result is true.
     */
    public static boolean isUserNoPurchaseAfterUseTrialFree(Context context) {
        if (getDayTest(context) == 3) {
            return System.currentTimeMillis() - getTimeInstall(context) > 2 * 24 * 3600 * 1000 && isUseTrialFree(context) && !isPurchaseApp(context) && !isPurchaseRemoveAds(context);
        } else {
            return System.currentTimeMillis() - getTimeInstall(context) > 7 * 24 * 3600 * 1000 && isUseTrialFree(context) && !isPurchaseApp(context) && !isPurchaseRemoveAds(context);
        }
    }

    /**
     * Only the value 3 changes the two checks above. Any other value behaves like 7.
     */
    public static void setDayTest(Context mContext, int day) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putInt("KEY_DAY", day);
        editor.commit();
    }

    /**
     * The default of 7 selects the 7-day threshold in both checks.
     */
    public static int getDayTest(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getInt("KEY_DAY", 7);

    }

    /**
     * Stores the count as given. Nothing here increments it, so a caller has to read it, add to it
     * and write it back.
     */
    public static void setCountRewardedAds(Context mContext, int count) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putInt("KEY_COUNT_WATCH_RWADS", count);
        editor.commit();
    }

    public static int getCountRewardedAds(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getInt("KEY_COUNT_WATCH_RWADS", 0);
    }

    public static void setTimeFirstOpenApp(Context mContext, long time) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putLong("KEY_TIME_FIRST_OPEN_APP", time);
        editor.commit();
    }

    /**
     * Returns 0 until setTimeFirstOpenApp has stored a time.
     */
    public static long getTimeFirstOpenApp(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getLong("KEY_TIME_FIRST_OPEN_APP", 0);
    }

    public static void setTimeUseApp(Context mContext, long time) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putLong("KEY_TIME_USE_APP", time);
        editor.commit();
    }

    /**
     * Returns 0 until setTimeUseApp has stored a value.
     */
    public static long getTimeUseApp(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getLong("KEY_TIME_USE_APP", 0);
    }

    /**
     * Like setCountRewardedAds, this replaces the stored count rather than adding to it.
     */
    public static void setCountImprAds(Context mContext, int count) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putInt("KEY_COUNT_IMPR_ADS", count);
        editor.commit();
    }

    public static int getCountImprAds(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getInt("KEY_COUNT_IMPR_ADS", 0);
    }

    /**
     * Replaces the stored open count. getCountOpenApp returns 0 before the first write.
     */
    public static void setCountOpenApp(Context mContext, int count) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putInt("KEY_COUNT_OPEN_APP", count);
        editor.commit();
    }

    public static int getCountOpenApp(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getInt("KEY_COUNT_OPEN_APP", 0);
    }

    /**
     * Writes the public KEY_COUNTRY key into "SUBS_STAR", not into the KEY_APP file.
     */
    public static void setUserUS(Context mContext, boolean isUS) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpf.edit();
        editor.putBoolean(KEY_COUNTRY, isUS);
        editor.commit();
    }

    /**
     * Defaults to false, so a user counts as not in the US until setUserUS(true) is stored.
     */
    public static boolean isUserUS(Context mContext) {
        SharedPreferences shpf = mContext.getSharedPreferences("SUBS_STAR", Context.MODE_PRIVATE);
        return shpf.getBoolean(KEY_COUNTRY, false);
    }
    /////////---------------------------------- END Subscription Star value-------------------------/////

}
