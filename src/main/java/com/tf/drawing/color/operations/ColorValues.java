package com.tf.drawing.color.operations;

import ax.bx.cx.Color2;

/**
 * The components of a colour while operations apply, each 0 to 1: red, green and blue, or hue,
 * saturation and luminance, and alpha.
 */
public class ColorValues {

    public float redOrHue;
    public float greenOrSaturation;
    public float blueOrLuminance;
    public float alpha;

    public ColorValues(Color2 color) {
        redOrHue = color.getRed() / 255f;
        greenOrSaturation = color.getGreen() / 255f;
        blueOrLuminance = color.blue / 255f;
        alpha = color.getAlpha() / 255f;
    }

    /** Takes red (or hue), green (or saturation), blue (or luminance) and alpha in that order. */
    public final void setValues(float[] values) {
        redOrHue = values[0];
        greenOrSaturation = values[1];
        blueOrLuminance = values[2];
        alpha = values[3];
    }

    /** The colour, each component clamped to 0 to 1 first. */
    public final Color2 getColor() {
        return new Color2(toByte(redOrHue), toByte(greenOrSaturation), toByte(blueOrLuminance), toByte(alpha));
    }

    private static int toByte(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
