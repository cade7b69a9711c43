package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.SheetRef;

/**
 * A worksheet of a workbook: its name and its cells by row (kept by SheetRef).
 */
public class Sheet extends SheetRef {

    public Sheet(Workbook book) {
        super(book);
    }

    @Override
    public Workbook getBook() {
        return (Workbook) super.getBook();
    }

    /** Makes room for count rows from firstRow on. */
    public void initRows(int firstRow, int count) {
        getRow(firstRow + count - 1);
    }

    /** Drops the empty rows at the end once loading is done. */
    public void finishLoad() {
        finishLoading();
    }
}
