package com.fenvidor.android.calc;

import com.tf.cvcalc.doc.Sheet;

/**
 * Shows the active sheet again once it finished loading, and its freeze state in the menu.
 */
public class SheetLoadedRunnable implements Runnable {
    private final CalcViewerActivity activity;
    private final Sheet sheet;

    public SheetLoadedRunnable(CalcViewerActivity activity, Sheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        this.activity.getBookView().layoutSheet(this.sheet);
        this.activity.updateUnfreezeItem();
    }
}
