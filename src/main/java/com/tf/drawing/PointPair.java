package com.tf.drawing;

import java.awt.geom.Point2D;

/**
 * Two values held as a point, such as a width and a height.
 */
public class PointPair extends Point2D.Double {

    public PointPair(double x, double y) {
        super(x, y);
    }
}
