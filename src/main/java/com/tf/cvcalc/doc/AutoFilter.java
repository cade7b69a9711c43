package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CellRange;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto filter of a sheet: its range and a column filter for each of its columns.
 */
public class AutoFilter {

    public final CellRange range;
    private final List<AutoFilterColumn> columns = new ArrayList<>();

    public AutoFilter(CellRange range) {
        this.range = range;
        for (int col = range.firstCol; col <= range.lastCol; col++) {
            columns.add(new AutoFilterColumn(col));
        }
    }

    public int getColumnCount() {
        return columns.size();
    }

    /** The filter of the range's column at index (0 for its first column). */
    public AutoFilterColumn getColumn(int index) {
        return columns.get(index);
    }
}
