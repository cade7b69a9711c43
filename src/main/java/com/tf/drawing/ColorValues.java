package com.tf.drawing;

/**
 * Colour values of the shape templates. The preset table of the shape types is not in the tree,
 * so there are no template colours to apply.
 */
public final class ColorValues {

    private ColorValues() {
    }

    public static void apply(AutoShape shape) {
    }
}
