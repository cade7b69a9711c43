package com.tf.spreadsheet.doc;

/**
 * A reference to sheets of a book: the index of the book in the supporting books, and its first
 * and last sheet.
 */
public class XtiRef {

    public final int supbookIndex;
    public final int firstSheet;
    public final int lastSheet;

    public XtiRef(int supbookIndex, int firstSheet, int lastSheet) {
        this.supbookIndex = supbookIndex;
        this.firstSheet = firstSheet;
        this.lastSheet = lastSheet;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof XtiRef)) {
            return false;
        }
        XtiRef x = (XtiRef) o;
        return supbookIndex == x.supbookIndex && firstSheet == x.firstSheet && lastSheet == x.lastSheet;
    }

    @Override
    public int hashCode() {
        return (supbookIndex * 31 + firstSheet) * 31 + lastSheet;
    }
}
