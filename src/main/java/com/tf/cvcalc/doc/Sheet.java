package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A worksheet: its name and its cells by row.
 */
public class Sheet {

    private static final Cell EMPTY = new Cell(null, (short) 0);

    private final Workbook book;
    private String name;
    private final List<HashMap<Integer, Cell>> rows = new ArrayList<>();

    public Sheet(Workbook book) {
        this.book = book;
    }

    public Workbook getBook() {
        return book;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Makes room for count rows from firstRow on. */
    public void initRows(int firstRow, int count) {
        ensureRow(firstRow + count - 1);
    }

    /** Drops the empty rows at the end once loading is done. */
    public void finishLoad() {
        while (!rows.isEmpty() && rows.get(rows.size() - 1).isEmpty()) {
            rows.remove(rows.size() - 1);
        }
    }

    public void setCellData(int row, int col, Object value, short format) {
        if (row < 0 || row > book.getMaxRow() || col < 0 || col > book.getMaxColumn()) {
            throw new IndexOutOfBoundsException("cell " + row + "," + col + " is outside the sheet");
        }
        ensureRow(row);
        rows.get(row).put(col, new Cell(value, format));
    }

    /** The cell at row and col; an empty cell where nothing is set. */
    public Cell getCell(int row, int col) {
        Cell cell = row < rows.size() ? rows.get(row).get(col) : null;
        return cell != null ? cell : EMPTY;
    }

    public boolean isEmptyCell(int row, int col) {
        return getCell(row, col).getValue() == null;
    }

    /** The number of rows up to the last that holds a cell. */
    public int getRowCount() {
        return rows.size();
    }

    private void ensureRow(int row) {
        while (rows.size() <= row) {
            rows.add(new HashMap<Integer, Cell>());
        }
    }
}
