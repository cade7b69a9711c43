/*
 * Copies the selected cells as plain text. The action reads the active sheet's selection, falls
 * back to the active cell, and turns the range into text with toText. It then puts that text on
 * the system clipboard, labelled with the sheet's name.
 */
package com.fenvidor.android.calc.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tf.cvcalc.doc.Sheet;
import com.tf.spreadsheet.doc.CellRange;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.view.CellRenderer;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Copies the shown text of the selected cells to the clipboard, a line a row and a tab between
 * cells.
 */
public class CopyAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public CopyAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    /** The text of the range, a line a row and a tab between cells; empty cells give nothing. */
    public static String toText(Sheet sheet, CellRange range) {
        // Rows and columns are inclusive, so a range of rows 0 to 1 and columns 0 to 1 gives
        // "a\tb\nc\td".
        StringBuilder text = new StringBuilder();
        for (int row = range.firstRow; row <= range.lastRow; row++) {
            // The separator comes before every row but the first, so the text has no trailing
            // newline.
            if (row > range.firstRow) {
                text.append('\n');
            }
            for (int col = range.firstCol; col <= range.lastCol; col++) {
                if (col > range.firstCol) {
                    text.append('\t');
                }
                String cell = CellRenderer.getText(sheet.getCell(row, col));
                // An empty cell still gets its tab, so later cells stay in their columns: a,
                // empty, c gives "a\t\tc".
                if (cell != null) {
                    text.append(cell);
                }
            }
        }
        return text.toString();
    }

    @Override
    public void action(ActionData data) {
        Sheet sheet = this.activity.getWorkbook().getActiveSheet();
        CellRange range = sheet.getSelection().getRange();
        // With no range selected, the active cell alone is copied as a one-cell range.
        if (range == null) {
            int row = sheet.getSelection().getActiveRow();
            int col = sheet.getSelection().getActiveColumn();
            range = new CellRange(row, col, row, col);
        }
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The sheet's name is only the clip's label; the pasted content is the tab-separated text.
        clipboard.setPrimaryClip(ClipData.newPlainText(sheet.getName(), toText(sheet, range)));
    }
}
