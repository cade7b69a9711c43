package com.tf.drawing.color.operations;

/**
 * A 5 by 5 colour matrix: a row vector (red, green, blue, alpha, 1) times the matrix gives the
 * new components; the fifth row holds the offsets.
 */
public class ColorMatrix extends Matrix {

    public ColorMatrix() {
        super(5, 5);
    }

    /** Makes this the identity, which leaves a colour as it is. */
    public final void init() {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                mat[i][j] = (i == j) ? 1f : 0f;
            }
        }
    }

    /** The four new components: red (or hue), green (or saturation), blue (or luminance), alpha. */
    public final float[] transform(ColorValues colorValues) {
        float[] in = {colorValues.redOrHue, colorValues.greenOrSaturation, colorValues.blueOrLuminance,
                colorValues.alpha, 1f};
        float[] out = new float[4];
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 5; i++) {
                out[j] += in[i] * mat[i][j];
            }
        }
        return out;
    }
}
