package com.tf.common.util;

import office.common.types.IntRect;

import java.awt.geom.GeneralPath;
import java.util.ArrayDeque;

/**
 * Reuses path objects: obtain hands out an empty path, release takes one back.
 */
public final class PathPool {

    private static final ThreadLocal<ArrayDeque<GeneralPath>> POOL = new ThreadLocal<ArrayDeque<GeneralPath>>() {
        @Override
        protected ArrayDeque<GeneralPath> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private PathPool() {
    }

    public static GeneralPath obtain() {
        GeneralPath path = POOL.get().poll();
        return path != null ? path : PathFactory.createPath();
    }

    public static void release(GeneralPath path) {
        path.reset();
        POOL.get().push(path);
    }

    /** A path around the rectangle. */
    public static GeneralPath obtainRect(IntRect rect) {
        GeneralPath path = obtain();
        path.append(rect, false);
        return path;
    }
}
