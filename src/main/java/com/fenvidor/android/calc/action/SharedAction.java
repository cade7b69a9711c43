package com.fenvidor.android.calc.action;

import android.content.Intent;

import com.tf.cvcalc.doc.Sheet;
import com.tf.spreadsheet.doc.CellRange;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.common.util.IntentPathUtil;

/**
 * Shares part of the sheet as text with an app that the user picks: 0 the selected cells, 1 the
 * whole sheet, 2 the selected shapes (their cells' text, as shapes hold no text of their own here).
 */
public class SharedAction extends ActivityAction {
    public final CalcViewerActivity activity;
    public final int target;

    public SharedAction(CalcViewerActivity activity, int actionID, int target) {
        super(activity, actionID);
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void action(ActionData data) {
        Sheet sheet = this.activity.getWorkbook().getActiveSheet();
        CellRange range;
        if (this.target == 1) {
            range = new CellRange(0, 0, Math.max(sheet.getLastRowIndex(), 0), this.activity.getWorkbook().getMaxColumn());
        } else {
            range = sheet.getSelection().getRange();
            if (range == null) {
                int row = sheet.getSelection().getActiveRow();
                int col = sheet.getSelection().getActiveColumn();
                range = new CellRange(row, col, row, col);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, CopyAction.toText(sheet, range).trim());
        IntentPathUtil.launchIntent(this.activity, Intent.createChooser(send, sheet.getName()));
    }
}
