package com.privenex.util;

import android.app.Activity;
import android.view.WindowManager;

/** Helpers for an activity's window. */
public class ActivityUtil {

    /** Paints the status bar in the colour. */
    public static void updateStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
