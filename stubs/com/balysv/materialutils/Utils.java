/*
 * Stand-in for the material-utils library's Utils (not served by a registry here): density
 * conversion, the one member that the app calls.
 */
package com.balysv.materialutils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Utils {

    public static int dpToPx(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
