/*
 * Static, stateless answers to device questions for the screens. Most read the current resource
 * Configuration or DisplayMetrics at call time, so the answers follow rotation and configuration
 * changes. Network checks ask the ConnectivityManager, and version checks compare
 * Build.VERSION.SDK_INT. Window size comes from DisplayMetrics and real display size from the
 * default Display, and hasNaviBar compares the two. No field holds state, so every call makes a
 * fresh system lookup.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Device facts the screens ask for: form factor, orientation, screen size, locale, network and
 * platform version.
 */
public class DeviceUtil {

    /**
     * Uses the system resources' density, so no context is needed: at density 2.0, 8 dp gives 16
     * px.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Inverse of convertDpToPixel: at density 3.0, 48 px gives 16 dp.
     */
    public static float convertPixelToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Tablets are devices whose smallest width is 600 dp or more. */
    public static boolean isTablet(Context context) {
        // Smallest width does not change with rotation, so a device whose smallest width is 800 dp
        // is a tablet both ways.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A 7-inch tablet: a tablet narrower than 720dp. */
    public static boolean is7InchTablet(Context context) {
        // A 600 dp device counts and a 720 dp one does not; the 600 floor matches isTablet, so
        // every 7-inch tablet is also a tablet.
        int width = context.getResources().getConfiguration().smallestScreenWidthDp;
        return width >= 600 && width < 720;
    }

    /**
     * Exactly the devices that are not tablets, so a 599 dp device is a phone.
     */
    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * Same answer as isPhone.
     */
    public static boolean isHandSet(Context context) {
        return isPhone(context);
    }

    /**
     * A square or undefined orientation makes both this check and isLandscapeMode false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isNetworkEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or an active network that is not connected all
        // count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkWIFIEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi; a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean checkEnableVersion(int sdk) {
        // checkEnableVersion(21) is true on level 21 and above, while checkSameVersion(21) is true
        // only on 21 itself.
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean checkSameVersion(int sdk) {
        return Build.VERSION.SDK_INT == sdk;
    }

    public static boolean isKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isOverLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAndroid() {
        return true;
    }

    public static boolean isChromeBook(Context context) {
        // Asks the package manager for a system feature flag; a device without that feature gives
        // false.
        return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    /**
     * Same version test as isKitkat.
     */
    public static boolean isSupportNativeCloudPrint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean isLocale(Context context, String language) {
        // Compares only the language part, so ko_KR and ko_KP both count as Korean; a null locale
        // counts as no match.
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && language.equals(locale.getLanguage());
    }

    public static boolean isLocaleKorea(Context context) { return isLocale(context, "ko"); }
    public static boolean isLocaleJapan(Context context) { return isLocale(context, "ja"); }
    public static boolean isLocaleChina(Context context) { return isLocale(context, "zh"); }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // A lookup with no flags only tests that the package exists; an unknown package throws
            // NameNotFoundException, which means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The partner app's package is named nowhere in this build, so it never counts as installed. */
    public static boolean isExistMegaStudyApp(Context context) {
        return false;
    }

    /** The app window's size in pixels, or in dp when inDp is set. */
    public static Point getScreenSize(Context context, boolean inDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dp values are truncated: 1080 px at density 2.625 gives 411 dp.
        if (inDp) return new Point((int) (dm.widthPixels / dm.density), (int) (dm.heightPixels / dm.density));
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The screen's size class (Configuration.SCREENLAYOUT_SIZE_SMALL to _XLARGE). */
    public static int getScreenSize(Context context) {
        // Masks screenLayout down to its size field and drops the long and direction bits.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Real size includes the system bars, which the DisplayMetrics window size may leave out.
     */
    private static Point getRealScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getRealScreenWidth(Context context) { return getRealScreenSize(context).x; }
    public static int getRealScreenHeight(Context context) { return getRealScreenSize(context).y; }

    private static int getDimen(Context context, String name) {
        // A platform dimension that does not exist gives id 0, so the height is 0 rather than an
        // exception.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) { return getDimen(context, "status_bar_height"); }

    /** The status bar (indicator) height that content under a translucent bar must leave free. */
    public static int getIndicatorHeight(Context context) { return getStatusBarHeight(context); }

    public static int getNavigationBarHeight(Context context) { return getDimen(context, "navigation_bar_height"); }

    /**
     * True when the real display is larger than the app window in either direction; any other
     * reason the window is smaller also reads as true.
     */
    public static boolean hasNaviBar(Context context) {
        Point real = getRealScreenSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return real.x > dm.widthPixels || real.y > dm.heightPixels;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call does nothing.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Keeps the activity in the orientation that it has now. */
    public static void lockOrientation(Activity activity) {
        // Any orientation that is not portrait locks to landscape.
        activity.setRequestedOrientation(isPortrait(activity) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void unlockOrientation(Activity activity) {
        // Hands the choice of orientation back to the system.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
