package com.fenvidor.android.show.action;

import com.fenvidor.android.show.ShowActivity;

/**
 * Run once the document is saved before printing: the print goes on.
 */
public final class PrintAction$1 implements Runnable {
    public final PrintAction action;
    public final ShowActivity activity;

    public PrintAction$1(PrintAction action, ShowActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.action.startPrint();
    }
}
