package com.fenvidor.android.scribblepad;

import android.graphics.PathMeasure;

/** The points of a measured path that a line end is placed by: its start, its end, a point along it. */
public final class PathPoints {

    private PathPoints() {
    }

    public static boolean getStart(PathMeasure measure, float[] point) {
        return measure.getLength() > 0 && measure.getPosTan(0, point, null);
    }

    public static boolean getEnd(PathMeasure measure, float[] point) {
        return measure.getLength() > 0 && measure.getPosTan(measure.getLength(), point, null);
    }

    /** The point at distance along the path; false when the path is not that long. */
    public static boolean getPointAt(PathMeasure measure, float distance, float[] point) {
        return distance >= 0 && distance <= measure.getLength() && measure.getPosTan(distance, point, null);
    }
}
