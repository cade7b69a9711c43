/*
 * Keeps app settings for ads, notifications, purchase and update dialogs as key/value pairs in one
 * private SharedPreferences file named after the app's package name. Most keys have a setter and a
 * getter that share the same key, and each getter returns a fixed default when nothing has been
 * stored. Setters use apply(), so the write to disk is asynchronous, but a getter called
 * afterwards in the same process already sees the new value. The notification title and text lists
 * are each stored as one comma-joined string and split again on read. The public static fields
 * hold values only in memory and are not saved by any method here.
 */
package com.sysafen.sub.init;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sysafen.sub.more_app.MoreApp;

import java.util.ArrayList;

public class ConfigFlurry {
    //config purchase
    public static int config_purchase;
    private static boolean isLoad = false;
    public static String TAG = "ConfigTag";

    /**
     * Preference keys, one per setting. A setter and its getter must use the same constant, or the
     * getter falls back to its default. ID_BANNER_ADS, ID_BANNER_ADMOB and ID_BANNER_FB are
     * separate keys with separate values.
     */
    public static final String DIALOG_EXIT = "DIALOG_EXIT";
    public static final String REWARDED_ADS = "REWARDED_ADS";
    public static final String ON_OF_PURCHASE = "ON_OF_PURCHASE";
    public static final String TYPE_ADS = "TYPE_ADS";
    public static final String ID_BANNER_ADS = "ID_BANNER_ADS";
    public static final String ID_NATIVE_ADS = "ID_NATIVE_ADS";
    public static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";
    public static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADMOB";
    public static final String ID_BANNER_FB = "ID_BANNER_FB";
    public static final String ID_NATIVE_FB = "ID_NATIVE_FB";
    public static final String NOTIFI = "NOTIFI";
    public static final String HOUR = "HOUR";
    public static final String SIZE_LIST = "SIZE_LIST";
    public static final String MINUTE = "MINUTE";
    public static final String CONTENT_NOTIFI_TITLE = "CONTENT_NOTIFI_TITLE";
    public static final String CONTENT_NOTIFI_TEXT = "CONTENT_NOTIFI_TEXT";


    /**
     * Static and mutable, so one list is shared by the whole process. Its contents are not
     * persisted and are gone when the process restarts.
     */
    public static ArrayList<MoreApp> listMoreApp = new ArrayList<>();





    //rewarded ads

    public static void setDataRewardedAds(Activity activity, String link_ads) {
        // Every method opens the same file: the package name with MODE_PRIVATE. Because of that,
        // values written by the Activity-based setters can be read by the Context-based getters.
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(REWARDED_ADS, link_ads);
        editor.apply();
    }

    public static String getDataRewardedAds(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Returns "" both when the key was never set and when an empty string was stored.
        return sharedPreferences.getString(REWARDED_ADS, "");
    }

    public static void setdataConfigsDialogExit(Activity activity, String data) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(DIALOG_EXIT, data);
        editor.apply();
    }

    public static String getDataConfigsDialogExit(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(DIALOG_EXIT, "");
    }

    public static void setOnOFPurchase(Activity activity, int number) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(ON_OF_PURCHASE, number);
        editor.apply();
    }

    public static int getOnOFPurchase(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Returns 2 when the key has never been written, which a caller can tell apart from a
        // stored 0 or 1.
        return sharedPreferences.getInt(ON_OF_PURCHASE, 2);
    }

    public static void setSharePreTypeAds(Activity activity, String type_ads) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(TYPE_ADS, type_ads);
        editor.apply();
    }

    public static void setSharePreIdBanner(Activity activity, String id) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_BANNER_ADS, id);
        editor.apply();
    }

    public static void setSharePreIdNative(Activity activity, String id) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_NATIVE_ADS, id);
        editor.apply();
    }

    public static String getTypeAds(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Like getIdBanner and getIdNative, returns "" when unset.
        return sharedPreferences.getString(TYPE_ADS, "");
    }

    public static String getIdBanner(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_BANNER_ADS, "");
    }

    public static String getIdNative(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_NATIVE_ADS, "");
    }
    // ===================== config notifi
    public static void setOpenNotifi(Activity activity, boolean on_of){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(NOTIFI, on_of);
        editor.apply();
    }
    public static boolean isOpenNotifi(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to false, so this reports the switch as off until setOpenNotifi(activity, true)
        // is stored.
        return sharedPreferences.getBoolean(NOTIFI, false);
    }
    public static void setHour(Activity activity, int hour){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(HOUR, hour);
        editor.apply();
    }
    public static int getHour(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // With getMinute defaulting to 0, a schedule that was never set reads as hour 12, minute
        // 0.
        return sharedPreferences.getInt(HOUR, 12);
    }
    public static void setSizeListContentNotifi(Activity activity, int size){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(SIZE_LIST, size);
        editor.apply();
    }
    /**
     * Takes a Context instead of an Activity, so callers without an Activity can read it. Returns
     * 0 when unset. The stored size is kept apart from the comma lists and is never checked
     * against their length.
     */
    public static int getSizeListContentNotifi(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SIZE_LIST, 0);
    }
    public static void setMinute(Activity activity, int minute){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(MINUTE, minute);
        editor.apply();
    }
    public static int getMinute(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getInt(MINUTE, 0);
    }
    /**
     * data is expected to be comma-separated entries. The matching getter splits it on every
     * comma.
     */
    public static void saveListContentNotifiTitle(Activity activity, String data){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(CONTENT_NOTIFI_TITLE, data);
        editor.apply();
    }
    public static void saveListContentNotifiText(Activity activity, String data){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(CONTENT_NOTIFI_TEXT, data);
        editor.apply();
    }
    public static String[] getListContentNotifiTitle(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // split(",") turns "a,b,c" into ["a","b","c"] and drops trailing empty entries, so "a,b,"
        // becomes ["a","b"]. An unset key gives "", which splits to [""], an array of length 1
        // rather than 0. A title that itself contains a comma comes back as two entries.
        String[] listContentTitle = sharedPreferences.getString(CONTENT_NOTIFI_TITLE, "")
                .split(",");
        return listContentTitle;
    }
    public static String[] getListContentNotifiText(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Split the same way as the titles, but on its own. The title and text arrays can differ
        // in length, and this class does not pair them by index.
        String[] listContentText = sharedPreferences.getString(CONTENT_NOTIFI_TEXT, "")
                .split(",");
        return listContentText;
    }
    // ================================ config ADS
    public static void setIdBannerAdmob(Activity activity, String id){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_BANNER_ADMOB, id);
        editor.apply();
    }
    public static String getIdBannerAdmob(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String idBannerAdmob = sharedPreferences.getString(ID_BANNER_ADMOB, "");
        return idBannerAdmob;
    }
    public static void setIdNativeAdmob(Activity activity, String id){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_NATIVE_ADMOB, id);
        editor.apply();
    }
    public static String getIdNativeAdmob(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Despite the local variable's name, this reads the native-ad key and not the banner key.
        String idBannerAdmob = sharedPreferences.getString(ID_NATIVE_ADMOB, "");
        return idBannerAdmob;
    }
    public static void setIdBannerFb(Activity activity, String id){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_BANNER_FB, id);
        editor.apply();
    }
    public static String getIdBannerFb(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String idBannerAdmob = sharedPreferences.getString(ID_BANNER_FB, "");
        return idBannerAdmob;
    }
    public static void setIdNativeFb(Activity activity, String id){
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ID_NATIVE_FB, id);
        editor.apply();
    }
    public static String getIdNativeFb(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String idBannerAdmob = sharedPreferences.getString(ID_NATIVE_FB, "");
        return idBannerAdmob;
    }



    // ================= config update
    // open activity purchase
    public void setOpenPurchaseActivity(Activity activity, int number) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("SET_OPEN_PURCHASE_ACTIVITY", number);
        editor.apply();
    }

    public int isOpenPurchaseActivity(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Returns 0 when the purchase-activity flag has never been stored.
        return sharedPreferences.getInt("SET_OPEN_PURCHASE_ACTIVITY", 0);
    }

    public static void setVersionNow(Activity activity, String versionNow) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The version is stored as a raw string, and nothing here parses or compares it.
        editor.putString("version_now", versionNow);
        editor.apply();
    }

    public static String getVersionNow(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString("version_now", "");
    }

    public static void setControlDialogUpdate(Activity activity, boolean result) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The setter and getter have different names but share the key
        // "control_flurry_update_dialog".
        editor.putBoolean("control_flurry_update_dialog", result);
        editor.apply();
    }

    public static boolean isOpenDialogUpdate(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Returns false until setControlDialogUpdate stores true.
        return sharedPreferences.getBoolean("control_flurry_update_dialog", false);
    }

}
