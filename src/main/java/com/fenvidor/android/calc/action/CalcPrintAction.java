package com.fenvidor.android.calc.action;

import android.content.Intent;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * The print action of a print service that answers through the viewer's activity result: it
 * keeps the result that the viewer hands on.
 */
public class CalcPrintAction extends ActivityAction {
    public Intent resultData;
    public int resultCode;

    public CalcPrintAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
    }

    @Override
    public void action(ActionData data) {
    }
}
