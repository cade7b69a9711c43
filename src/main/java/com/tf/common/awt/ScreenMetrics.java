package com.tf.common.awt;

/**
 * The resolution of the screen that pictures are sized for; 96 dots an inch until the host sets
 * the real one.
 */
public final class ScreenMetrics {

    private static int dpi = 96;

    /** The host's screen information (the Android screen's size and density). */
    public static Object screenInfo;

    private ScreenMetrics() {
    }

    public static int getDpi() {
        return dpi;
    }

    public static void setResolution(int ppi) {
        dpi = ppi;
    }
}
