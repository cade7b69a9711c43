package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.Workbook;

/**
 * Told how far a workbook has loaded: the book, each sheet, a sheet's first rows, and the end.
 */
public interface LoadListener {

    void onWorkbookLoaded(Workbook book);

    void onSheetLoaded(int index);

    void onSheetPartLoaded(int sheetIndex, int count);

    void onAllLoaded();
}
