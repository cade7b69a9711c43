package com.tf.drawing.util;

import office.common.types.IntRect;

/**
 * Rotated shapes: a shape turned by about a quarter turn is anchored by its turned box.
 */
public final class RotationUtils {

    private RotationUtils() {
    }

    /** Whether the rotation, in degrees, turns the shape nearer to upright across than along. */
    public static boolean isRotated(double rotation) {
        double r = ((rotation % 360) + 360) % 360;
        return (r >= 45 && r < 135) || (r >= 225 && r < 315);
    }

    /** Swaps the rectangle's width and height about its centre. */
    public static void swapSize(IntRect rect) {
        int cx = rect.x + rect.width / 2;
        int cy = rect.y + rect.height / 2;
        rect.setBounds(cx - rect.height / 2, cy - rect.width / 2, rect.height, rect.width);
    }
}
