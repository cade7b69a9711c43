/*
 * Opens the activity's search through its search request, which shows the search field.
 */
package com.fenvidor.android.calc.action;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Opens the search field of the action bar.
 */
public class FindAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public FindAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        // The activity's own search handling takes over from here.
        this.activity.onSearchRequested();
    }
}
