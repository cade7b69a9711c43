package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * A spreadsheet workbook: its sheets, the active one, and its size limits.
 */
public class Workbook {

    private final List<Sheet> sheets = new ArrayList<>();
    private int sheetCount;
    private int activeSheetIndex;

    public void setSheetCount(int count) {
        this.sheetCount = count;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    /** Makes as many empty sheets as setSheetCount asked for, replacing any there were. */
    public void initSheets() {
        sheets.clear();
        for (int i = 0; i < sheetCount; i++) {
            sheets.add(new Sheet(this));
        }
        activeSheetIndex = 0;
    }

    public Sheet getSheet(int index) {
        return sheets.get(index);
    }

    public Sheet getCurrentSheet() {
        return getActiveSheet();
    }

    public Sheet getActiveSheet() {
        return sheets.get(activeSheetIndex);
    }

    public int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    /** The last row index (0-based) that a sheet holds. */
    public int getMaxRow() {
        return 1048575;
    }

    /** The last column index (0-based) that a sheet holds. */
    public int getMaxColumn() {
        return 16383;
    }

    /**
     * The value of typed text: a number when it reads as one, TRUE or FALSE in any case as a
     * Boolean, else the text.
     */
    public Object createCellValue(String text) {
        String t = text.trim();
        if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE")) {
            return Boolean.valueOf(t);
        }
        if (t.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
            return Double.valueOf(t);
        }
        return text;
    }
}
