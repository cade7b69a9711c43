package com.tf.spreadsheet.doc.util;

import com.tf.spreadsheet.doc.CellRange;

import java.util.List;

/**
 * Works on lists of ranges.
 */
public final class CellRangeUtil {

    private CellRangeUtil() {
    }

    /** The smallest range that holds all the ranges; null for no ranges. */
    public static CellRange getBounds(List<CellRange> ranges) {
        CellRange bounds = null;
        for (CellRange r : ranges) {
            if (bounds == null) {
                bounds = r.copy();
            } else {
                bounds.set(Math.min(bounds.firstRow, r.firstRow), Math.min(bounds.firstCol, r.firstCol),
                        Math.max(bounds.lastRow, r.lastRow), Math.max(bounds.lastCol, r.lastCol));
            }
        }
        return bounds;
    }

    public static CellRange toCellRange(List<CellRange> ranges) {
        return getBounds(ranges);
    }
}
