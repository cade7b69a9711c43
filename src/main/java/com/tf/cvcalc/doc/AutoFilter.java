package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.Row;
import com.tf.spreadsheet.doc.Selection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The auto filter of a sheet: its range and a column filter for each of its columns.
 */
public class AutoFilter {

    public final CellRange range;
    private final List<AutoFilterColumn> columns = new ArrayList<>();
    /** The rows that the filter acts on (the range below its header row), on the filter's sheet. */
    public final Selection selection = new Selection();

    public AutoFilter(CellRange range) {
        this.range = range;
        selection.addRange(new CellRange(range.firstRow + 1, range.firstCol, range.lastRow, range.lastCol));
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

    private Object valueAt(int row) {
        return selection.sheetRef.getCell(row, range.firstCol).getValue();
    }

    /** The values of the filter's first column under its header, each once, in sheet order. */
    public AutoFilterItems getItems() {
        Set<Object> values = new LinkedHashSet<>();
        for (int row = range.firstRow + 1; row <= range.lastRow; row++) {
            Object value = valueAt(row);
            if (value != null) {
                values.add(value);
            }
        }
        return new AutoFilterItems(values.toArray());
    }

    /** Shows only the rows whose value in the filter's first column is the value. */
    public void filterBy(Object value) {
        for (int row = range.firstRow + 1; row <= range.lastRow; row++) {
            selection.sheetRef.getRow(row).setHidden(!value.equals(valueAt(row)));
        }
    }

    /** Shows every row of the filter again. */
    public void showAll() {
        for (int row = range.firstRow + 1; row <= range.lastRow; row++) {
            selection.sheetRef.getRow(row).setHidden(false);
        }
    }

    /**
     * Sorts the rows under the header by their value in the filter's first column: numbers
     * before text, text without regard to case, empty cells last in either order.
     */
    public void sort(Boolean ascending) {
        final int col = range.firstCol;
        final int sign = ascending ? 1 : -1;
        selection.sheetRef.sortRows(range.firstRow + 1, range.lastRow, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                Object x = a.getCell(col) == null ? null : a.getCell(col).getValue();
                Object y = b.getCell(col) == null ? null : b.getCell(col).getValue();
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                if (x instanceof Number && y instanceof Number) {
                    return sign * Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                if (x instanceof Number || y instanceof Number) {
                    return sign * (x instanceof Number ? -1 : 1);
                }
                return sign * x.toString().compareToIgnoreCase(y.toString());
            }
        });
    }
}
