package com.fenvidor.android.calc;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/**
 * Carries the view of each sheet (its zoom and where it is scrolled to) between the workbook
 * model and the book view.
 */
public class ViewStateManager {
    private final CalcViewerActivity activity;
    private Workbook book;

    public ViewStateManager(CalcViewerActivity activity) {
        this.activity = activity;
    }

    public void attach(Workbook book) {
        this.book = book;
    }

    /** Shows the active sheet at its zoom and from the cell its view starts at. */
    public void apply() {
        if (this.book == null || this.activity.getBookView() == null) {
            return;
        }
        Sheet sheet = this.book.getActiveSheet();
        this.activity.getBookView().setZoomFactor(sheet.getZoom());
        this.activity.getBookView().scrollToPosition(sheet.getTopRow(), sheet.getLeftColumn(), false);
    }
}
