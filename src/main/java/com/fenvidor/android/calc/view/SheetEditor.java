package com.fenvidor.android.calc.view;

import com.tf.cvcalc.doc.Workbook;
import com.tf.spreadsheet.doc.RuleContext;

/**
 * Makes the rows of ranges ready for drawing. The workbook model holds every row once it is
 * loaded, so a range needs no further work.
 */
public class SheetEditor {
    public final Workbook book;

    public SheetEditor(Workbook book) {
        this.book = book;
    }

    public void apply(RuleContext context) {
    }
}
