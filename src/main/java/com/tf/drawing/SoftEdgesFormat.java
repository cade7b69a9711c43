package com.tf.drawing;

/**
 * A picture's soft edges: the radius in EMU over which its edge fades out.
 */
public class SoftEdgesFormat extends EffectFormat {

    private static final long serialVersionUID = 1L;

    public static final IShape.Key ENABLED = new IShape.Key(4L, 1, 0);
    public static final IShape.Key RADIUS = new IShape.Key(8L, 0, 2);

    public SoftEdgesFormat() {
        this(false);
    }

    public SoftEdgesFormat(boolean isStyleShape) {
        super(isStyleShape, new IShape.Key[] {RESOLVE_PARENT, STYLE_REFERENCE, ENABLED, RADIUS}, 1, 0, 0, 3);
    }
}
