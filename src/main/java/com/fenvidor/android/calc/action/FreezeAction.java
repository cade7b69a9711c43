/*
 * Freezes the book view's panes, then refreshes the menu item that shows the freeze state.
 */
package com.fenvidor.android.calc.action;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Freezes the panes at the active cell, or unfreezes a frozen sheet.
 */
public class FreezeAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public FreezeAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        this.activity.getBookView().setFreezePanes(true);
        // This runs after the freeze so that the item reads the new pane state.
        this.activity.updateUnfreezeItem();
    }
}
