/*
 * Multiplies dp by the system density on each call: 10 dp at density 2 is 20 pixels.
 */
package com.tf.common.util;

import android.content.res.Resources;

/** Density-independent lengths in pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float toPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
