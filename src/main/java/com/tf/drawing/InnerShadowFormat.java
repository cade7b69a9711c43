package com.tf.drawing;

/**
 * The shadow inside a picture's edge: angle in 60000ths of a degree, distance and blur in EMU,
 * its colour and alpha (0 to 1).
 */
public class InnerShadowFormat extends EffectFormat {

    private static final long serialVersionUID = 1L;

    public static final IShape.Key ENABLED = new IShape.Key(4L, 1, 0);
    public static final IShape.Key ANGLE = new IShape.Key(8L, 2, 0);
    public static final IShape.Key ALPHA = new IShape.Key(16L, 4, 0);
    public static final IShape.Key COLOR = new IShape.Key(32L, 0, 2);
    public static final IShape.Key DISTANCE = new IShape.Key(64L, 0, 3);
    public static final IShape.Key BLUR_RADIUS = new IShape.Key(128L, 0, 4);

    public InnerShadowFormat() {
        this(false);
    }

    public InnerShadowFormat(boolean isStyleShape) {
        super(isStyleShape, new IShape.Key[] {RESOLVE_PARENT, STYLE_REFERENCE, ENABLED, ANGLE, ALPHA, COLOR, DISTANCE,
                BLUR_RADIUS}, 1, 1, 1, 5);
    }

    public final MSOColor getColor() {
        return (MSOColor) getObjectProperty(COLOR);
    }
}
