package com.tf.drawing;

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
}
