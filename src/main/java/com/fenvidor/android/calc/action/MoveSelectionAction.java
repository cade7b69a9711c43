/*
 * Moves the active cell one step for the arrow key stored under "moveKeyCode" in the action data.
 * The target is clamped to the workbook's bounds. The selection is updated first, then the view
 * scrolls to the new cell.
 */
package com.fenvidor.android.calc.action;

import android.view.KeyEvent;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Moves the active cell one cell for the arrow key in "moveKeyCode", within the sheet, and brings
 * it into view.
 */
public class MoveSelectionAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public MoveSelectionAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        Workbook book = this.activity.getWorkbook();
        Sheet sheet = book.getActiveSheet();
        int row = sheet.getSelection().getActiveRow();
        int col = sheet.getSelection().getActiveColumn();
        // The key code is read as a boxed Integer from the action data and unboxed for the switch.
        switch ((Integer) data.get("moveKeyCode")) {
        case KeyEvent.KEYCODE_DPAD_UP:
            // Clamped at row 0, so Up on the first row leaves the cell where it is.
            row = Math.max(0, row - 1);
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            // Clamped to the workbook's max row, so Down on the last row changes nothing.
            row = Math.min(book.getMaxRow(), row + 1);
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            col = Math.max(0, col - 1);
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // Right stops at the workbook's max column, just as Left stops at column 0.
            col = Math.min(book.getMaxColumn(), col + 1);
            break;
        default:
            // Any other key returns before touching the selection or the view.
            return;
        }
        sheet.getSelection().setActiveCell(row, col);
        // The scroll comes after setActiveCell, so the view moves to the cell just made active.
        this.activity.getBookView().scrollToCell(row, col, true);
    }
}
