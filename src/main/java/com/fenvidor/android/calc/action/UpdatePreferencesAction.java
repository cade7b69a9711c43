package com.fenvidor.android.calc.action;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Brings the open workbook in line with the settings after they changed: hidden sheets show or
 * hide as the settings say.
 */
public class UpdatePreferencesAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public UpdatePreferencesAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        this.activity.syncHiddenSheets();
    }
}
