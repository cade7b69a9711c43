package com.tf.drawing.util;

/** Kinds of preset shapes. */
public final class ShapeTypeUtils {
    private ShapeTypeUtils() {
    }

    /** A line or a connector (straight, bent or curved), which has ends instead of a box. */
    public static boolean isLineType(int type) {
        return type == ShapeTypes.LINE || (type >= ShapeTypes.STRAIGHT_CONNECTOR1 && type <= ShapeTypes.CURVED_CONNECTOR5);
    }
}
