/*
 * Lists the activity's zoom levels as rounded percentages in a dialog and, when one is tapped,
 * passes the level at that index to setZoom.
 */
package com.fenvidor.android.calc.action;

import android.app.AlertDialog;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Offers the viewer's zoom levels (as percentages) and shows the sheet at the chosen one.
 */
public class ZoomAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public ZoomAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        // Labels share the indices of levels, so the dialog's which maps straight back to the
        // level it names.
        final float[] levels = this.activity.zoomLevels;
        String[] labels = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // For example, 1.25 becomes "125%" and 0.333 becomes "33%". Two levels that round
            // alike show the same label.
            labels[i] = Math.round(levels[i] * 100) + "%";
        }
        new AlertDialog.Builder(this.activity)
                .setItems(labels, (dialog, which) -> this.activity.setZoom(levels[which]))
                .show();
    }
}
