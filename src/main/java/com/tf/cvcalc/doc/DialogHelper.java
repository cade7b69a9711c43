package com.tf.cvcalc.doc;

/**
 * The book's helper for the dialogs that a viewer shows over it; made once for a book, which then
 * holds it.
 */
public class DialogHelper {

    public final Workbook book;

    public DialogHelper(Workbook book) {
        this.book = book;
        book.setDialogHelper(this);
    }
}
