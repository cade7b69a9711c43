package com.fenvidor.android.write.ni.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Geometry helpers of the Word viewer. */
public final class WriteUtils {
    private WriteUtils() {
    }

    /** The part of the window that the activity's content shows, in screen coordinates. */
    public static Rect getVisibleBounds(Activity activity) {
        return getVisibleBounds(activity.getWindow().getDecorView());
    }

    /** The part of the view that is on the screen, in screen coordinates. */
    public static Rect getVisibleBounds(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** The angle in degrees brought into [0, 360). */
    public static double normalizeAngle(double degrees) {
        double angle = degrees % 360.0;
        return angle < 0 ? angle + 360.0 : angle;
    }
}
