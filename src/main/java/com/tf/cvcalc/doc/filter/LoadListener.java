package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.Workbook;

/**
 * Told how far a workbook has loaded: the book, each sheet, a sheet's first rows, and the end.
 */
public interface LoadListener {

    void onWorkbookLoaded(Workbook book);

    /** The book's sheets are made, before their contents are read. */
    void onBookCreated();

    void onSheetLoaded(int index);

    void onSheetPartLoaded(int sheetIndex, int count);

    void onAllLoaded();
}
