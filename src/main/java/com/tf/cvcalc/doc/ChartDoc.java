package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.SheetRef;

/**
 * The chart of a chart sheet, or of a chart on a sheet: the sheet it is on.
 */
public class ChartDoc {

    public final SheetRef sheet;

    public ChartDoc(SheetRef sheet) {
        this.sheet = sheet;
    }
}
