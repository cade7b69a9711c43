package com.fenvidor.android.write.ni.view;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * A bean to contain the information of display orientation.
 * 
 */
public class OrientationInfo {

    /**
     * The screen rotation Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270
     * 
     * @see android.view.Surface
     * @see android.view.WindowManager.LayoutParams#screenOrientation
     */
    public int rotation;

    /**
     * The value used for screen orientation configuration. ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR
     * 
     * @see android.view.WindowManager.LayoutParams#screenOrientation
     */
    public int orientation;

    /**
     * The boolean value whether it has to prevent to rotate when collides a screen.
     */
    public boolean isLocked;

    /**
     * The boolean value whether it is the status of wide orientation.
     */
    public boolean isWide;

    /**
     * Check whether the device screen is wide or not.
     * 
     * @param aContext
     *            Application Context
     * 
     * @return boolean
     */
    public static boolean isWideScreen(Context aContext) {

        WindowManager wm = (WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();

        // True when the display is turned a quarter (90 or 270 degrees).
        boolean rslt = !(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180);
        // A quarter-turned display that reports itself taller than wide is wide in its unturned
        // state, e.g. 800x1280 at 90 degrees. Unturned, it is wide when its width exceeds its
        // height. The result describes the unrotated screen, not the current one.
        if (rslt) {
            if (display.getWidth() < display.getHeight()) {
                return true;
            }
        } else {
            if (display.getWidth() > display.getHeight()) {
                return true;
            }
        }

        return false;
    }
}
