package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.WorkbookPart;

import java.beans.PropertyChangeSupport;

/**
 * A spreadsheet workbook: its sheets, the active one, and its size limits (kept by WorkbookPart).
 */
public class Workbook extends WorkbookPart {

    /** Set by the xlsx loader's factory before the loader is made. */
    public boolean isXlsx;
    private int sheetCount;
    /** Who is told of the book's changes (the viewer). */
    public final Domain domain = new Domain(this);
    /** The book's settings; null until a viewer gives it some. */
    public CalcSettings settings;
    private DialogHelper dialogHelper;

    /** The book's change listeners. */
    public static class Domain {
        public final PropertyChangeSupport changeSupport;

        Domain(Workbook book) {
            changeSupport = new PropertyChangeSupport(book);
        }
    }

    public CalcSettings getSettings() {
        return settings;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    void setDialogHelper(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    /**
     * Makes the sheet at index the active one in place of current, and tells the listeners
     * ("activeSheet", the old and the new sheet).
     */
    public void changeActiveSheet(Sheet current, int index) {
        Sheet next = getSheet(index);
        current.setSelected(false);
        next.setSelected(true);
        setActiveSheetIndex(index);
        domain.changeSupport.firePropertyChange("activeSheet", current, next);
    }

    public void setSheetCount(int count) {
        this.sheetCount = count;
    }

    /** Makes as many empty sheets as setSheetCount asked for, replacing any there were. */
    public void initSheets() {
        sheetList.clear();
        for (int i = 0; i < sheetCount; i++) {
            sheetList.add(new Sheet(this));
        }
        activeSheetIndex = 0;
    }

    @Override
    public Sheet createSheet() {
        return new Sheet(this);
    }

    @Override
    public Sheet getSheet(int index) {
        return (Sheet) sheetList.get(index);
    }

    public Sheet getCurrentSheet() {
        return getActiveSheet();
    }

    public Sheet getActiveSheet() {
        return getSheet(activeSheetIndex);
    }

    /** The last row index (0-based) that a sheet holds. */
    public int getMaxRow() {
        return getMaxRowIndex();
    }

    /** The last column index (0-based) that a sheet holds. */
    public int getMaxColumn() {
        return getMaxColumnIndex();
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
