/*
 * Declares the reflection keys and hands them, with their counts, to EffectFormat, which keeps the
 * values; only the colour has a typed getter here.
 */
package com.tf.drawing;

/**
 * A picture's reflection: angles in 60000ths of a degree, sizes, alphas and scales in 100000ths,
 * distance and blur in EMU.
 */
public class ReflectionFormat extends EffectFormat {

    private static final long serialVersionUID = 1L;

    /**
     * Flags double from key to key, 4 up to 32768, so each key has a bit of its own.
     */
    public static final IShape.Key ENABLED = new IShape.Key(4L, 1, 0);
    public static final IShape.Key ANGLE = new IShape.Key(8L, 2, 0);
    public static final IShape.Key START_SIZE = new IShape.Key(16L, 2, 1);
    public static final IShape.Key END_SIZE = new IShape.Key(32L, 2, 2);
    public static final IShape.Key START_ALPHA = new IShape.Key(64L, 2, 3);
    public static final IShape.Key END_ALPHA = new IShape.Key(128L, 2, 4);
    public static final IShape.Key START_FADE_OFFSET = new IShape.Key(256L, 2, 5);
    public static final IShape.Key END_FADE_OFFSET = new IShape.Key(512L, 2, 6);
    public static final IShape.Key HORIZONTAL_SCALE = new IShape.Key(1024L, 2, 7);
    public static final IShape.Key VERTICAL_SCALE = new IShape.Key(2048L, 2, 8);
    public static final IShape.Key SKEW_ANGLE = new IShape.Key(4096L, 2, 9);
    public static final IShape.Key COLOR = new IShape.Key(8192L, 0, 2);
    public static final IShape.Key DISTANCE = new IShape.Key(16384L, 0, 3);
    public static final IShape.Key BLUR_RADIUS = new IShape.Key(32768L, 0, 4);

    public ReflectionFormat() {
        this(false);
    }

    public ReflectionFormat(boolean isStyleShape) {
        // The counts 1, 10, 0 and 5 match the keys' own numbering: ENABLED is the only key with
        // second argument 1, the ten from ANGLE to SKEW_ANGLE have second argument 2 and third
        // arguments 0 to 9, and the three with second argument 0 start at 2 within a count of 5.
        super(isStyleShape, new IShape.Key[] {RESOLVE_PARENT, STYLE_REFERENCE, ENABLED, ANGLE, START_SIZE, END_SIZE,
                START_ALPHA, END_ALPHA, START_FADE_OFFSET, END_FADE_OFFSET, HORIZONTAL_SCALE, VERTICAL_SCALE,
                SKEW_ANGLE, COLOR, DISTANCE, BLUR_RADIUS}, 1, 10, 0, 5);
    }

    public final MSOColor getColor() {
        return (MSOColor) getObjectProperty(COLOR);
    }
}
