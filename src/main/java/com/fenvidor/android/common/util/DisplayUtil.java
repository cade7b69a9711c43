/*
 * Static helpers that turn density-independent sizes into pixels, read screen size, orientation
 * and the status bar height, format dates, and manage a screen wake lock and vibration. The int dp
 * overloads all lead to the float dpToPx, and the tablet checks hand off to AppInfoUtils. The
 * status bar height is cached in a static field: getStatusBarHeight reads it through init the
 * first time, and any later init call reads it again. A lock from createWakeLock is meant for
 * acquireWakeLock and releaseWakeLock, which both ignore null.
 */
package com.fenvidor.android.common.util;
import android.app.Activity;

import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.TypedValue;

/**
 * Screen sizes, the screen wake lock and haptic feedback.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** A date and time in the user's formats. */
    public static String formatDate(Context context, java.util.Date date) {
        // The date part and the time part each follow the user's system format settings and are
        // joined by one space.
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, and Math.round takes the nearest
        // pixel; for example, 3 dp at density 2.625 is 7.875, which gives 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static boolean isTablet(Context context) {
        return AppInfoUtils.isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeScreen(Context context) {
        return AppInfoUtils.isTablet(context);
    }

    /** The screen's width and height in pixels. */
    public static float[] getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[] {metrics.widthPixels, metrics.heightPixels};
    }

    /** The view's measured size, measured first when it has not been laid out. */
    public static android.graphics.Rect getMeasuredBounds(android.view.View view) {
        // A zero measured width is taken to mean the view was never measured. Measuring it
        // unconstrained gives the size it wants, and the returned rect always starts at 0,0.
        if (view.getMeasuredWidth() == 0) {
            view.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
        }
        return new android.graphics.Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static android.graphics.Rect getViewBounds(android.view.View view) {
        return getMeasuredBounds(view);
    }

    public static boolean isIconMenuLayout(Context context) {
        return com.fenvidor.android.common.widget.ContextMenuMetrics.isIconMenu(context);
    }

    /** The name that the user gave the viewer as the author of comments, else the device's name. */
    public static String getUserName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_name", android.os.Build.MODEL);
    }

    /** Keeps the screen on while a document is shown; null without a power service. */
    @SuppressWarnings("deprecation")
    public static PowerManager.WakeLock createWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return null;
        }
        // The lock is not reference counted, so one release frees it however often it was
        // acquired.
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "lordedor:viewer");
        lock.setReferenceCounted(false);
        return lock;
    }

    public static void acquireWakeLock(PowerManager.WakeLock lock) {
        if (lock != null && !lock.isHeld()) {
            lock.acquire();
        }
    }

    public static void releaseWakeLock(PowerManager.WakeLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    public static void performHaptic(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped quietly.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Minus one means not read yet. init stores 0 when the platform has no such dimension, so the
     * lookup is not repeated.
     */
    private static int statusBarHeight = -1;

    /** Reads the screen's status bar height once a viewer starts. */
    public static void init(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight < 0) {
            init(activity);
        }
        return statusBarHeight;
    }
}
