package com.fenvidor.android.common.app;

import android.content.res.Resources;

/** The screen's density in dots per inch. */
public final class DisplayInfo {
    public static final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
    /** The same density as a float: pixels in one inch (1440 twips). */
    public static final float density = densityDpi;

    private DisplayInfo() {
    }
}
