package com.tf.common.awt;

/**
 * Converts colours between RGB and HSL. DrawingML writes a hue in 60,000ths of a degree and a
 * saturation or luminance in 1,000ths of a percent.
 */
public final class HslConverter {

    private HslConverter() {
    }

    /**
     * The red, green, blue and alpha (1) components, each 0 to 1, of a DrawingML hue (0 to
     * 21,600,000), saturation and luminance (0 to 100,000).
     */
    public static float[] hslToRgb(int hue, int saturation, int luminance) {
        float[] rgb = hslToRgb(hue / 21600000f, saturation / 100000f, luminance / 100000f);
        return new float[] { rgb[0], rgb[1], rgb[2], 1f };
    }

    /** The red, green and blue components of a hue, saturation and luminance, all 0 to 1. */
    public static float[] hslToRgb(float hue, float saturation, float luminance) {
        if (saturation == 0) {
            return new float[] { luminance, luminance, luminance };
        }
        float q = luminance < 0.5f ? luminance * (1 + saturation) : luminance + saturation - luminance * saturation;
        float p = 2 * luminance - q;
        return new float[] { hueToComponent(p, q, hue + 1f / 3), hueToComponent(p, q, hue), hueToComponent(p, q, hue - 1f / 3) };
    }

    private static float hueToComponent(float p, float q, float t) {
        if (t < 0) {
            t += 1;
        }
        if (t > 1) {
            t -= 1;
        }
        if (t < 1f / 6) {
            return p + (q - p) * 6 * t;
        }
        if (t < 0.5f) {
            return q;
        }
        if (t < 2f / 3) {
            return p + (q - p) * (2f / 3 - t) * 6;
        }
        return p;
    }

    /** The hue, saturation and luminance, each 0 to 1, of red, green and blue components 0 to 1. */
    public static float[] rgbToHsl(float red, float green, float blue) {
        float max = Math.max(red, Math.max(green, blue));
        float min = Math.min(red, Math.min(green, blue));
        float luminance = (max + min) / 2;
        if (max == min) {
            return new float[] { 0, 0, luminance };
        }
        float delta = max - min;
        float saturation = luminance > 0.5f ? delta / (2 - max - min) : delta / (max + min);
        float hue;
        if (max == red) {
            hue = (green - blue) / delta + (green < blue ? 6 : 0);
        } else if (max == green) {
            hue = (blue - red) / delta + 2;
        } else {
            hue = (red - green) / delta + 4;
        }
        return new float[] { hue / 6, saturation, luminance };
    }
}
