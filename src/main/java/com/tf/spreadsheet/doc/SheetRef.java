package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet as the importers fill it: its rows of cells, its type and its view.
 */
public class SheetRef {

    private static final Cell EMPTY = new Cell(null, (short) 0);

    private final WorkbookPart book;
    private String name;
    private byte sheetType;
    private String partPath;
    private final List<Row> rows = new ArrayList<>();

    private int topRow;
    private int leftColumn;
    private float zoom = 1.0f;
    private boolean frozen;
    public int splitRow;
    public int splitColumn;

    public SheetRef(WorkbookPart book) {
        this.book = book;
    }

    public WorkbookPart getBook() {
        return book;
    }

    /** The sheet's position in its workbook. */
    public int getIndex() {
        return book.sheetList.indexOf(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 0 for a worksheet, 2 for a chart sheet. */
    public byte getSheetType() {
        return sheetType;
    }

    public byte getType() {
        return sheetType;
    }

    public void setSheetType(byte sheetType) {
        this.sheetType = sheetType;
    }

    /** The package part that the sheet was read from. */
    public String getPartPath() {
        return partPath;
    }

    public void setPartPath(String partPath) {
        this.partPath = partPath;
    }

    /** The row at index, made when it is not there yet. */
    public Row getRow(int index) {
        if (index < 0 || index > book.getMaxRowIndex()) {
            throw new IndexOutOfBoundsException("row " + index + " is outside the sheet");
        }
        while (rows.size() <= index) {
            rows.add(new Row());
        }
        return rows.get(index);
    }

    /** The row at index, which will hold cells from firstCol to lastCol. */
    public Row getRowForColumns(int index, int firstCol, int lastCol) {
        return getRow(index);
    }

    public void setBlankCell(Row row, int rowIndex, int col, short format, boolean keepValue) {
        Cell old = row.getCell(col);
        row.setCell(col, new Cell(keepValue && old != null ? old.getValue() : null, format));
    }

    public void setNumberCell(Row row, int col, double value, short format) {
        setCell(row, col, Double.valueOf(value), format);
    }

    /** A string cell holds the text of the shared string at sstIndex. */
    public void setStringCell(Row row, int col, int sstIndex, short format) {
        setCell(row, col, book.sharedStrings.getText(sstIndex), format);
    }

    public void setBooleanCell(Row row, int col, boolean value, short format) {
        setCell(row, col, Boolean.valueOf(value), format);
    }

    /** An error cell holds its error code as a Byte. */
    public void setErrorCell(Row row, int col, byte errorCode, short format) {
        setCell(row, col, Byte.valueOf(errorCode), format);
    }

    public void setCellData(int row, int col, Object value, short format) {
        setCell(getRow(row), col, value, format);
    }

    private void setCell(Row row, int col, Object value, short format) {
        if (col < 0 || col > book.getMaxColumnIndex()) {
            throw new IndexOutOfBoundsException("column " + col + " is outside the sheet");
        }
        row.setCell(col, new Cell(value, format));
    }

    /** The cell at row and col; an empty cell where nothing is set. */
    public Cell getCell(int row, int col) {
        Cell cell = row >= 0 && row < rows.size() ? rows.get(row).getCell(col) : null;
        return cell != null ? cell : EMPTY;
    }

    public boolean isEmptyCell(int row, int col) {
        return getCell(row, col).getValue() == null;
    }

    /** The number of rows up to the last that holds a cell. */
    public int getRowCount() {
        return rows.size();
    }

    /** The first row that holds a cell; 0 for an empty sheet. */
    public int getFirstRowIndex() {
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isEmpty()) {
                return i;
            }
        }
        return 0;
    }

    /** The last row that holds a cell; -1 for an empty sheet. */
    public int getLastRowIndex() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!rows.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /** Drops the empty rows at the end once loading is done. */
    public void finishLoading() {
        while (!rows.isEmpty() && rows.get(rows.size() - 1).isEmpty()) {
            rows.remove(rows.size() - 1);
        }
    }

    public int getTopRow() {
        return topRow;
    }

    public void setTopRow(int topRow) {
        this.topRow = topRow;
    }

    public int getLeftColumn() {
        return leftColumn;
    }

    public void setLeftColumn(int leftColumn) {
        this.leftColumn = leftColumn;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setSplitRow(int splitRow) {
        this.splitRow = splitRow;
    }

    public void setSplitColumn(int splitColumn) {
        this.splitColumn = splitColumn;
    }
}
