package com.fenvidor.android.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The Android screen's size and density, which the engine keeps in ScreenMetrics.screenInfo.
 */
public class AndroidScreenInfo {

    public final int widthPixels;
    public final int heightPixels;
    public final float density;

    public AndroidScreenInfo() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        density = metrics.density;
    }
}
