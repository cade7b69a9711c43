package com.tf.drawing.util;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Geometry helpers for shape paths.
 */
public final class GeometryUtil {

    private GeometryUtil() {
    }

    /**
     * The angle in degrees, counter-clockwise from the x axis, at which the point lies on the
     * ellipse that fills the box, measured as java.awt.geom.Arc2D measures its angles.
     */
    public static float angleOf(Point2D p, Rectangle2D box) {
        double dx = box.getHeight() * (p.getX() - box.getCenterX());
        double dy = box.getWidth() * (p.getY() - box.getCenterY());
        return (float) -Math.toDegrees(Math.atan2(dy, dx));
    }
}
