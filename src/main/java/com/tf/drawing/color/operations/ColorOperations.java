package com.tf.drawing.color.operations;

import com.tf.common.awt.HslConverter;

/**
 * Makes the colour operations of DrawingML colour transforms.
 */
public final class ColorOperations {

    private ColorOperations() {
    }

    /** Sets the alpha to the given value (0 to 1). */
    public static GroupColorOperation alpha(float alpha) {
        ColorTransform transform = new ColorTransform();
        transform.setEntry(3, 3, 0f);
        transform.setEntry(4, 3, alpha);
        GroupColorOperation group = new GroupColorOperation(GroupColorOperation$ColorOperationConstants.AlphaSet);
        group.addOperation(transform);
        return group;
    }

    /** Moves the luminance toward white: the new luminance is lum * tint + (1 - tint). */
    public static GroupColorOperation tint(float tint) {
        GroupColorOperation group = new GroupColorOperation(GroupColorOperation$ColorOperationConstants.Tint);
        group.addOperation(new LuminanceOperation(tint, 1f - tint));
        return group;
    }

    /** Moves the luminance toward black: the new luminance is lum * shade. */
    public static GroupColorOperation shade(float shade) {
        GroupColorOperation group = new GroupColorOperation(GroupColorOperation$ColorOperationConstants.Shade);
        group.addOperation(new LuminanceOperation(shade, 0f));
        return group;
    }

    /** Scales the HSL luminance of RGB values and adds an offset. */
    private static final class LuminanceOperation implements IColorOperation {
        private final float scale;
        private final float offset;

        LuminanceOperation(float scale, float offset) {
            this.scale = scale;
            this.offset = offset;
        }

        @Override
        public IColorOperation copy() {
            return this;
        }

        @Override
        public void apply(ColorValues values) {
            float[] hsl = HslConverter.rgbToHsl(values.redOrHue, values.greenOrSaturation, values.blueOrLuminance);
            float luminance = Math.max(0f, Math.min(1f, hsl[2] * scale + offset));
            float[] rgb = HslConverter.hslToRgb(hsl[0], hsl[1], luminance);
            values.setValues(new float[] { rgb[0], rgb[1], rgb[2], values.alpha });
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof LuminanceOperation && ((LuminanceOperation) obj).scale == scale
                    && ((LuminanceOperation) obj).offset == offset;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(scale) * 31 + Float.floatToIntBits(offset);
        }
    }
}
