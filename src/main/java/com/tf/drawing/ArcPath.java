/*
 * Produces an arc shape's fill and outline paths from its first two adjust values, read as start
 * and end angles in 16.16 fixed-point degrees. createArcPath builds the arc in a 43200-unit
 * square, moves the arc's own bounding box to the origin, and maps that box onto the requested
 * bounds through a CoordinateSpace. The fill and draw paths differ only in the arc type passed in,
 * and no edit path is produced.
 */
package com.tf.drawing;

import com.tf.common.util.PathUtils;
import graphics.geom.shapes.AffineMatrix;
import graphics.geom.shapes.ArcShape;
import graphics.geom.shapes.DoubleRect;
import graphics.geom.shapes.IntRect;
import juvu.awt.geom.a;

/**
 * Creates an arc shape's path.
 */
public class ArcPath extends ShapePath {

    private static a createArcPath(IShape shape, IntRect bounds, int type) {
        // start and end angles, 16.16 fixed-point degrees
        int startAngle = shape.getAdjustValue(0);
        int endAngle = shape.getAdjustValue(1);

        IntRect mainFrame = new IntRect(0, 0, 43200, 43200);
        // Normalises to 0 to 360. For example, -90 degrees (-5898240) becomes (-90 + 360) % 360 =
        // 270.
        double start = (startAngle / 65536.0 + 360) % 360;
        double end = (endAngle / 65536.0 + 360) % 360;
        // This is the counter-clockwise distance from start to end. With start 270 and end 0,
        // sweep is (0 - 270 + 360) % 360 = 90; equal angles give 0.
        double sweep = (end - start + 360) % 360;
        ArcShape twipsArc = new ArcShape(mainFrame, -start, -sweep, 2);
        IntRect rotatedBound = twipsArc.getBounds();

        // Measures only the arc's extent, not the whole 43200 frame, so the arc stretches to fill
        // the target bounds.
        DoubleRect rotatableBound = twipsArc.getBounds2D();
        int width = (int) Math.round(rotatableBound.getWidth());
        int height = (int) Math.round(rotatableBound.getHeight());
        CoordinateSpace noRotate = new CoordinateSpace(0.0, 0.0, width, height);
        AffineMatrix at = new AffineMatrix();
        // Moves the path so the arc's bounds start at the origin of the zero-based space.
        at.translate(-rotatableBound.getX(), -rotatableBound.getY());

        twipsArc.setArcType(type);
        a twipsPath = PathUtils.createPath(twipsArc);
        twipsPath.g(at);
        a unitPath = noRotate.transformPath(twipsPath, bounds);
        // The translated frame-space path is no longer needed once transformPath has produced
        // unitPath, so it is released here.
        PathUtils.releasePath(twipsPath);
        return unitPath;
    }

    @Override
    public final a createFillPath(IShape shape, IntRect bounds) {
        return createArcPath(shape, bounds, 2);
    }

    @Override
    public final a createDrawPath(IShape shape, IntRect bounds) {
        return createArcPath(shape, bounds, 0);
    }

    @Override
    public final a createEditPath(IShape shape, IntRect bounds) {
        return null;
    }

}
