package com.tf.show.util;

import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;

import office.common.types.IntRect;

/**
 * The bounds of shapes on their slide.
 */
public final class ShapeBoundsUtil {

    private ShapeBoundsUtil() {
    }

    /** The shape's box in master units; an empty box at the origin for a shape with no bounds. */
    public static IntRect getBounds(IShape shape) {
        if (shape.getBounds() instanceof RectConvertible) {
            return ((RectConvertible) shape.getBounds()).toRect(shape);
        }
        return new IntRect(0, 0, 0, 0);
    }
}
