package com.fenvidor.android.show.action;

import com.fenvidor.android.common.concurrent.IMsoArray;

/**
 * Shows the print progress while the print task runs, and frees the action for the next print
 * when it ends.
 */
public class PrintJobListener extends IMsoArray<Integer, Object> {
    public final PrintAction action;

    public PrintJobListener(PrintAction action) {
        this.action = action;
    }

    @Override
    public void onPreExecute() {
        this.action.getActivity().showPrintProgress();
    }

    @Override
    public void onPostExecute(Object result) {
        this.finish();
    }

    @Override
    public void onCancelled() {
        this.finish();
    }

    private void finish() {
        this.action.printTask = null;
        this.action.getActivity().dismissProcessingDialog();
    }
}
