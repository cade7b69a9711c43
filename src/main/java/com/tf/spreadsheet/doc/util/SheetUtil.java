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

    /** The id that events give the sheet: its index in its book. */
    public static int getSheetId(SheetRef sheet) {
        return sheet.getIndex();
    }

    /** The x mirrored within left to right, as a right-to-left sheet places it. */
    public static float mirror(float x, int left, int right) {
        return left + right - x;
    }
}
