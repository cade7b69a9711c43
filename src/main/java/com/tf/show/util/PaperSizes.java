package com.tf.show.util;

/**
 * Default slide sizes in master units (576 a inch).
 */
public final class PaperSizes {

    /** On-screen show (4:3, 10 x 7.5 inches). */
    private static final int[][] DEFAULT_SIZES = {{5760, 4320}};

    private PaperSizes() {
    }

    /** Width and height of the size at the index; the on-screen show for an unknown index. */
    public static int[] getDefaultSize(int index) {
        int[] size = index >= 0 && index < DEFAULT_SIZES.length ? DEFAULT_SIZES[index] : DEFAULT_SIZES[0];
        return size.clone();
    }
}
