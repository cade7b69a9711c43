/*
 * Switches full screen by toggling the activity's full screen helper.
 */
package com.fenvidor.android.calc.action;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Switches full screen on or off.
 */
public class FullScreenAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public FullScreenAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        // The helper keeps the current mode, so each call flips it.
        this.activity.fullScreener.toggle();
    }
}
