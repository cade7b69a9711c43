package com.tf.spreadsheet.doc;

/**
 * Cells whose content changed: a range of the sheet with the id (null for the whole sheet).
 */
public class CellContent {

    public final int sheetId;
    public final CellRange range;

    public CellContent(int sheetId, CellRange range) {
        this.sheetId = sheetId;
        this.range = range;
    }
}
