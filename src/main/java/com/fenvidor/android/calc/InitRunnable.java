package com.fenvidor.android.calc;

/**
 * Shows the first view of the workbook once the book view is ready.
 */
public class InitRunnable implements Runnable {
    private final CalcViewerActivity activity;

    public InitRunnable(CalcViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initFirstView();
    }
}
