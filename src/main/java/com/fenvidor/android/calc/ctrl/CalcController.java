package com.fenvidor.android.calc.ctrl;

import com.fenvidor.android.calc.CalcViewerActivity;

/**
 * The parts of the viewer's screen that follow the workbook's state, by number, and whether the
 * viewer has started showing it. A part's refresh brings the options of the action bar up to
 * date.
 */
public class CalcController {
    public final CalcViewerActivity activity;
    private final Part[] parts = new Part[8];
    public boolean started;

    /** A part of the screen that shows the workbook's state. */
    public class Part {
        public void refresh() {
            CalcController.this.activity.invalidateOptionsMenu();
        }
    }

    public CalcController(CalcViewerActivity activity) {
        this.activity = activity;
        for (int i = 0; i < this.parts.length; i++) {
            this.parts[i] = new Part();
        }
    }

    public Part getPart(int index) {
        return this.parts[index];
    }

    public void start() {
        this.started = true;
    }
}
