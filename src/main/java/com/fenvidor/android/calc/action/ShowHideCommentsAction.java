package com.fenvidor.android.calc.action;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Shows all comments of the sheet, or hides them again; the "hideAllComments" event tells the
 * viewer, which names the menu item after the next step.
 */
public class ShowHideCommentsAction extends ActivityAction {
    public final CalcViewerActivity activity;
    public boolean commentsShown;

    public ShowHideCommentsAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        this.commentsShown = !this.commentsShown;
        this.activity.propertyChange(CVMutableEvent.obtain(this.activity, "hideAllComments", null,
                Boolean.valueOf(this.commentsShown)));
    }
}
