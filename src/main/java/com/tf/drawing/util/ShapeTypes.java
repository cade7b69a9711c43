package com.tf.drawing.util;

/**
 * Shape type numbers of the drawing format.
 */
public final class ShapeTypes {

    public static final int LINE = 20;
    public static final int STRAIGHT_CONNECTOR1 = 32;
    public static final int BENT_CONNECTOR2 = 33;
    public static final int CURVED_CONNECTOR5 = 40;

    private ShapeTypes() {
    }

    /**
     * Whether a new shape of the type drops the default shape's type-default properties: lines
     * and connectors, which take no fill of their own.
     */
    public static boolean clearsDefaultProperty(int type) {
        return type == LINE || (type >= STRAIGHT_CONNECTOR1 && type <= CURVED_CONNECTOR5);
    }
}
