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

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Keeps the screen on while a document is shown; null without a power service. */
    @SuppressWarnings("deprecation")
    public static PowerManager.WakeLock createWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return null;
        }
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
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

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
