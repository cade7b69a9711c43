package com.tf.spreadsheet.filter;

/**
 * The palette slots that the indexed colours of a styles part fill, from colour 8 on.
 */
public final class IMsoArray {

    public static final int[] PALETTE_INDEXES = new int[56];

    static {
        for (int i = 0; i < PALETTE_INDEXES.length; i++) {
            PALETTE_INDEXES[i] = i + 8;
        }
    }

    private IMsoArray() {
    }
}
