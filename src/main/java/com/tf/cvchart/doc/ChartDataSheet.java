package com.tf.cvchart.doc;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The chart's own data: for each kind (1 values, 2 categories, 3 bubble sizes), each series'
 * column and each point, a number or a text with its number format. Mode 1 is data read from the
 * chart file's caches.
 */
public class ChartDataSheet {

    public int mode;
    public final int firstRow;
    public final int firstColumn;
    public final int lastRow;
    public final int lastColumn;
    /** The entries by kind, then column, then point. */
    public final Map<Byte, Map<Short, TreeMap<Short, ChartDataEntry>>> entries = new HashMap<>();

    public ChartDataSheet(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public void setNumberValue(byte type, short index, short series, double value, short formatIndex) {
        put(type, index, series, new ChartDataEntry(value, formatIndex));
    }

    public void setTextValue(byte type, short index, short series, String value, short formatIndex) {
        put(type, index, series, new ChartDataEntry(value, formatIndex));
    }

    private void put(byte type, short index, short series, ChartDataEntry entry) {
        entries.computeIfAbsent(type, k -> new HashMap<>()).computeIfAbsent(series, k -> new TreeMap<>()).put(index, entry);
    }
}
