package com.tf.drawing;

import office.common.types.IntRect;

import java.io.Serializable;

/**
 * Bounds given as fractions of the bounds they lie in: 0 is the left or top edge, 1 the right or
 * bottom edge.
 */
public class RatioBounds implements Serializable, Cloneable {

    /** The whole of the outer bounds. */
    public static final RatioBounds DEFAULT = new RatioBounds(0, 0, 1, 1);

    public double left;
    public double top;
    public double right;
    public double bottom;

    public RatioBounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The part of the rectangle that these ratios give. */
    public IntRect applyTo(IntRect rect) {
        int x = rect.x + (int) Math.round(rect.width * left);
        int y = rect.y + (int) Math.round(rect.height * top);
        return new IntRect(x, y, rect.x + (int) Math.round(rect.width * right) - x,
                rect.y + (int) Math.round(rect.height * bottom) - y);
    }

    @Override
    public Object clone() {
        return new RatioBounds(left, top, right, bottom);
    }

    @Override
    public String toString() {
        return "RatioBounds[" + left + "," + top + "," + right + "," + bottom + "]";
    }
}
