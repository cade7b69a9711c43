package com.tf.drawing.util;

import com.tf.drawing.RatioBounds;

import office.common.types.IntRect;

/**
 * Rectangles of shapes within what holds them.
 */
public final class RectUtils {

    private RectUtils() {
    }

    /** The child's rectangle as fractions of the parent's (the reverse of RatioBounds.applyTo). */
    public static RatioBounds toChildRect(IntRect parent, IntRect child) {
        double w = parent.width == 0 ? 1 : parent.width;
        double h = parent.height == 0 ? 1 : parent.height;
        return new RatioBounds((child.x - parent.x) / w, (child.y - parent.y) / h,
                (child.x + child.width - parent.x) / w, (child.y + child.height - parent.y) / h);
    }
}
