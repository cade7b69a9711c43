package com.tf.spreadsheet.doc.util;

import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;

/**
 * Finds the sheets that ranges and rules refer to.
 */
public final class SheetUtil {

    private SheetUtil() {
    }

    /** The sheet at index in the book. */
    public static SheetRef createRef(WorkbookPart book, int index) {
        return book.getSheet(index);
    }

    public static SheetRef createSheetRef(SheetRef sheet) {
        return sheet;
    }
}
