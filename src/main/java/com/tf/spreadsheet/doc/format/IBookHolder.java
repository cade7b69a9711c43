package com.tf.spreadsheet.doc.format;

import com.tf.cvcalc.doc.Workbook;

/**
 * What holds a workbook.
 */
public interface IBookHolder {

    Workbook getBook();
}
