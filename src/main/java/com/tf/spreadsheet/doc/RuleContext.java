package com.tf.spreadsheet.doc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of ranges of a sheet, such as the ranges that a conditional format formats or that are
 * merged.
 */
public class RuleContext {

    public SheetRef sheetRef;
    private final List<CellRange> ranges = new ArrayList<>();

    public void add(CellRange range) {
        ranges.add(range);
    }

    public List<CellRange> getRanges() {
        return ranges;
    }

    public int getRangeCount() {
        return ranges.size();
    }

    public Iterator<CellRange> rangeIterator() {
        return ranges.iterator();
    }
}
