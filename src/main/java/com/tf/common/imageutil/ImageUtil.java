package com.tf.common.imageutil;

/**
 * Helpers for the pictures of shapes.
 */
public final class ImageUtil {

    private ImageUtil() {}

    /** Whether the options leave the picture's colours as they are (no filter to run). */
    public static boolean isPlain(DrawOptions options) {
        return options == null || (options.keyColor == null && !options.blackWhite && !options.grayscale
                && !options.duotone && options.brightness == 50 && options.contrast == 50);
    }
}
