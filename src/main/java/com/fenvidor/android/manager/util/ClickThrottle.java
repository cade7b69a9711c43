package com.fenvidor.android.manager.util;

import android.content.Context;
import android.os.SystemClock;

import com.fenvidor.android.common.util.DisplayUtil;

/**
 * The file manager's screens' sizes in pixels, and the guard against a second tap that follows a
 * marked click within half a second.
 */
public final class ClickThrottle {
    private static long lastClickTime;

    private ClickThrottle() {
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static boolean isClickTooFast() {
        long now = SystemClock.elapsedRealtime();
        return lastClickTime != 0 && now - lastClickTime < 500;
    }

    public static void markClick() {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public static void reset() {
        lastClickTime = 0;
    }
}
