package com.privenex.akaribbon.util;

import android.content.Context;

/** The ribbon's measuring helpers. */
public class Utils {

    /** Density-independent pixels in the screen's pixels, rounded. */
    public static int dipToPixel(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
