/*
 * Opens the about screen by starting the activity from the intent that the shared intent helper
 * builds for this viewer.
 */
package com.fenvidor.android.calc.action;

import com.fenvidor.android.common.util.IntentPathUtil;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Opens the about screen.
 */
public class AboutAction extends ActivityAction {
    /**
     * Kept with the viewer's own type, so its methods can be called without a cast.
     */
    public final CalcViewerActivity activity;

    public AboutAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        this.activity.startActivity(IntentPathUtil.createAboutIntent(this.activity));
    }
}
