package com.fenvidor.android.common.system;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * The display's own measures.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The display's horizontal dots an inch. */
    public static float getDpi(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.xdpi;
    }
}
