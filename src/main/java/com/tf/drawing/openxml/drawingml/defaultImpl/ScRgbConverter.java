package com.tf.drawing.openxml.drawingml.defaultImpl;

/**
 * Converts the linear components of an scRGB colour to sRGB.
 */
public final class ScRgbConverter {

    private ScRgbConverter() {
    }

    /** The sRGB component (0 to 1) of a linear component in 1,000ths of a percent (0 to 100,000). */
    public static float toComponent(int linear) {
        double value = Math.max(0, Math.min(100000, linear)) / 100000.0;
        double srgb = value <= 0.0031308 ? value * 12.92 : 1.055 * Math.pow(value, 1 / 2.4) - 0.055;
        return (float) srgb;
    }
}
