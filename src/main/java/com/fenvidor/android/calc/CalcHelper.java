package com.fenvidor.android.calc;

/**
 * The spreadsheet viewer's helper, made once its document context exists.
 */
public class CalcHelper {
    public final CalcViewerActivity activity;

    public CalcHelper(CalcViewerActivity activity) {
        this.activity = activity;
    }
}
