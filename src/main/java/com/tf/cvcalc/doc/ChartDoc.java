package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * The chart of a chart sheet, or of a chart on a sheet: the sheet it is on, whose book's theme
 * its colours take.
 */
public class ChartDoc extends ChartDocument {

    public final SheetRef sheet;

    public ChartDoc(SheetRef sheet) {
        this.sheet = sheet;
        if (sheet != null && sheet.getBook() != null) {
            theme = sheet.getBook().themeColors;
        }
    }
}
