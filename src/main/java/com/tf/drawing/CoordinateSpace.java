package com.tf.drawing;

import office.common.types.IntRect;
import office.common.types.RectBounds;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import java.io.Serializable;

/**
 * This class represents the coordinate space.
 */
public class CoordinateSpace implements Serializable {
    
    private static final long serialVersionUID = -1621805924837572449L;

    /** The default space whose origin is (0, 0) and whose extent is 21600. */
    public static final CoordinateSpace DEFAULT = new CoordinateSpace(0d, 0d, 21600d, 21600d);
    
    /**
     * One six-slot buffer per thread, reused across transformPath calls. Six doubles hold the
     * largest segment, a cubic curve with three points, and threads never share a buffer.
     */
    private static ThreadLocal<double[]> coordsBuffer = new ThreadLocal<double[]>();// point buffer
    
    /** The bounds of this coordinate space. */
    public RectBounds space = new RectBounds();

    /**
     * Make with default.
     */
    public CoordinateSpace() {
    }
    
    /**
     * Make an space with the top-left and the bottom-right points.
     * @param x The x position of its top-left point.
     * @param y The y position of its top-left point.
     * @param scaleX The x position of its bottom-right point.
     * @param scaleY The y position of its bottom-right point.
     */
    public CoordinateSpace(double x, double y, double scaleX, double scaleY) {
        
        // The last two arguments are the bottom-right corner and become width and height. For
        // example, (0, 0, 21600, 21600) gives a width and height of 21600.
        this(new RectBounds(x, y, /* width */ scaleX - x, /* height */ scaleY - y));
    }

    /**
     * Make a space from the specified space.
     * @param space The bounds describing the coordinate space.
     */
    public CoordinateSpace(Rectangle2D space) {
        this();
        // this() first gives the instance its own RectBounds, which setRect then fills from the
        // given space.
        this.space.setRect(space);
    }
    
    /**
     * Transforms a point position.
     * @param x The x-position.
     * @param y The y-position.
     * @param container The space containing this.
     * @return The transformed point.
     */
    private Point2D mapPoint(double x, double y, Rectangle2D container) {
        // The container's x and y are the target origin, and its width and height are the ranges
        // that space coordinates are scaled into.
        return new Point2D.Double(
                translateX(x, container.getX(), container.getWidth()),
                translateY(y, container.getY(),container.getHeight()));
    }

    /**
     * Transforms a rectangle.
     * @param originalRect The original rectangle.
     * @param cont The bounds space containing this.
     * @return The transformed rectangle.
     */
    public final IntRect transformRect(IntRect originalRect, IntRect cont) {
        
        // The position is offset and scaled. The size below is only scaled, since a width or
        // height is a length and not a position.
        final Point2D transformed = 
            mapPoint(originalRect.x, originalRect.y, cont);
        
        final PointPair size = new PointPair( 
            scaleX(originalRect.width, cont.width ), scaleY(originalRect.height, cont.height));
            
        // Each value is rounded on its own, so x + width can differ by one from a rounded
        // transformed right edge.
        return new IntRect(
            (int) Math.round(transformed.getX()),
            (int) Math.round(transformed.getY()),
            (int) Math.round(size.getX()),
            (int) Math.round(size.getY())
        );
    }    

    /**
     * Transforms a path. The specified path doesn't change.
     * @param path The original path.
     * @param cont The bounds space containing this.
     * @return The transformed path.
     */
    public final GeneralPath transformPath(Shape path, Rectangle2D cont) {

        // 1. make a path
        final GeneralPath newPath = com.tf.common.util.PathFactory.createPath();

        final PathIterator pi = path.getPathIterator(null);

        // The buffer is created on first use in each thread and then reused.
        double[] dp = coordsBuffer.get();
        if (dp == null) {
            coordsBuffer.set(new double[6]);
            dp = coordsBuffer.get();
        }

        while (!pi.isDone()) {

            // currentSegment fills dp. The first point is mapped for every segment type, even for
            // close, which takes no coordinates.
            final int type = pi.currentSegment(dp);

            Point2D pt;
            pt = mapPoint(dp[0], dp[1], cont);
            final double x1 = pt.getX();
            final double y1 = pt.getY();

            switch (type) {

            case 0: // move to
                // Coordinates are narrowed from double to float when added to the new path.
                newPath.moveTo((float) x1, (float) y1);
                break;
                
            case 1: // line to
                newPath.lineTo((float) x1, (float) y1);
                break;
                
            case 2: // quadratic curve
                pt = mapPoint(dp[2], dp[3], cont);
                final double x2 = pt.getX();
                final double y2 = pt.getY();
                newPath.quadTo((float) x1, (float) y1, (float) x2, (float) y2);
                break;
                
            case 3: // cubic curve
                pt = mapPoint(dp[2], dp[3], cont);
                final double x2_ = pt.getX();
                final double y2_ = pt.getY();

                pt = mapPoint(dp[4], dp[5], cont);
                final double x3 = pt.getX();
                final double y3 = pt.getY();

                newPath.curveTo((float) x1, (float) y1, (float) x2_, (float) y2_, (float) x3, (float) y3);
                break;
                
            case 4: // close
                newPath.closePath();
            }

            pi.next();
        }

        return newPath;
    }

    /**
     * Translates the specified x value in the coordinate space to the position value.
     * @param posOnSpaceX The X value of origin on the coordinate space.
     * @param originInContainerX The position value of the origin.
     * @param scale The horizontal scale.
     * @return The translated value of X.
     */
    public final double translateX(double posOnSpaceX, double originInContainerX, double scale) {
        // For example, with a space at x 0 and width 21600, a container origin of 100 and a range
        // of 200, a position of 10800 maps to 100 + 10800 / 21600 * 200 = 200.
        return (originInContainerX + scaleX(posOnSpaceX - this.space.x, scale));
    }
    
    /**
     * Translates the specified y value in the coordinate space to the position value.
     * @param posOnSpaceY The Y value of origin on the coordinate space.
     * @param originInContainerY The y value of the origin in the container(y position value).
     * @param scale The vertical scale.
     * @return The translated value of Y.
     */
    public final double translateY(double posOnSpaceY, double originInContainerY, double scale) {
        return (originInContainerY + scaleY(posOnSpaceY - this.space.y, scale));
    }
    
    /**
     * Linearly scales the given value from space to container.
     * @param value The value in this space coordinate. 
     * @param range The range in container space.
     * @return The scaled value.
     */
    public final double scaleX(double value, double range) {
        double thisRange = this.space.width;
        // A zero-width space with a zero value gives 0 instead of NaN from 0/0. A nonzero value
        // over a zero width still divides by zero and gives an infinite result.
        return (thisRange == 0d && value == 0d) ? 0 : value / thisRange * range;
    }
    
    /**
     * Linearly scales the given value from space to container.
     * @param value The value in this space coordinate. 
     * @param range The range in container space.
     * @return The scaled value.
     */
    private double scaleY(double value, double range) {
        double thisRange = this.space.height;
        // Same rule as scaleX, using the height of this space.
        return (thisRange == 0d && value == 0d) ? 0 : value / thisRange * range;        
    }
    
    /**
     * Gets the max position of X.
     * @return The max position of X.
     */
    public final double getRight() {
        // Gives back the bottom-right x that was passed to the four-argument constructor.
        return this.space.x + this.space.width;
    }
    
    /**
     * Gets the max position of Y.
     * @return The max position of Y.
     */
    public final double getBottom() {
        return this.space.y + this.space.height;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CoordinateSpace) {
            // Two spaces are equal when their bounds are equal. Nothing else is compared.
            return this.space.equals(((CoordinateSpace) obj).space);
        }
        return false;
    }

    @Override
    public int hashCode() {
        
        final int prime = 31;
        
        return prime + ((space == null) ? 0 : space.hashCode());
    }
    
    @Override
    public String toString() {
        return this.space.toString();
    }
    
}
