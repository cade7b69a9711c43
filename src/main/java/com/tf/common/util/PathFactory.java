package com.tf.common.util;

import java.awt.geom.GeneralPath;

/**
 * Makes the paths that shapes are drawn with.
 */
public final class PathFactory {

    private PathFactory() {
    }

    public static GeneralPath createPath() {
        return new GeneralPath();
    }
}
