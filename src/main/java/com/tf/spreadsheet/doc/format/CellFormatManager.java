package com.tf.spreadsheet.doc.format;

/**
 * The cell formats of a workbook; format 0 is the default format.
 */
public class CellFormatManager extends FormatList<CellFormat> {

    public CellFormatManager() {
        add(CellFormat.createDefault());
    }
}
