package com.privenex.util;

import android.app.Activity;

/**
 * The over-scroll glow of a screen's lists. Since Android 5.0 the glow takes the theme's colour by
 * itself, so there is nothing to set up when a screen resumes or to release when it pauses.
 */
public class EdgeEffectUtil {

    public static void setupEdgeEffect(Activity activity) {
    }

    public static void releaseEdgeEffect(Activity activity) {
    }
}
