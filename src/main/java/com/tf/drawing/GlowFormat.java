/*
 * Describes a glow effect; EffectFormat's single mask tracks its six keys through the distinct
 * flags 1 to 32.
 */
package com.tf.drawing;

/**
 * A picture's glow: its colour, alpha (0 to 1) and radius in EMU.
 */
public class GlowFormat extends EffectFormat {

    private static final long serialVersionUID = 1L;

    public static final IShape.Key ENABLED = new IShape.Key(4L, 1, 0);
    public static final IShape.Key ALPHA = new IShape.Key(8L, 4, 0);
    public static final IShape.Key COLOR = new IShape.Key(16L, 0, 2);
    public static final IShape.Key RADIUS = new IShape.Key(32L, 0, 3);

    public GlowFormat() {
        this(false);
    }

    public GlowFormat(boolean isStyleShape) {
        // Slots: one boolean (ENABLED), no ints, one double (ALPHA) and four objects, with the two
        // resolve links at 0 and 1, then COLOR and RADIUS.
        super(isStyleShape, new IShape.Key[] {RESOLVE_PARENT, STYLE_REFERENCE, ENABLED, ALPHA, COLOR, RADIUS}, 1, 0, 1, 4);
    }

    public final MSOColor getColor() {
        return (MSOColor) getObjectProperty(COLOR);
    }
}
