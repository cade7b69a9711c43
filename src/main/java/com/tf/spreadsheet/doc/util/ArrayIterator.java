package com.tf.spreadsheet.doc.util;

/**
 * Converts the sizes that xlsx parts write into the units of the sheet model.
 */
public final class ArrayIterator {

    private ArrayIterator() {
    }

    /** A row height in points as twips (a twentieth of a point). */
    public static int toRowHeight(double points) {
        return (int) Math.round(points * 20);
    }
}
