package com.tf.drawing.util;

import com.tf.drawing.Argument;
import com.tf.drawing.vml.IMsoArray;

/**
 * Helpers for VML path segments.
 */
public final class SegmentUtil {

    private SegmentUtil() {
    }

    /**
     * Where a sub-path that opens with the given segment starts: at the start point of an arc
     * (at, ar, wa, wr: arguments 4 and 5), otherwise at the origin.
     */
    public static Argument[] getStartParams(IMsoArray seg) {
        Argument[] params = seg.getParams();
        int type = seg.getType();
        if (type >= 12 && type <= 15 && params != null && params.length >= 6) {
            return new Argument[] {params[4], params[5]};
        }
        return new Argument[] {new Argument(0), new Argument(0)};
    }
}
