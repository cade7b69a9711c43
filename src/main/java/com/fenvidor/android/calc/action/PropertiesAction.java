/*
 * Shows the document's properties in a dialog. It builds a message from the document name, when
 * the workbook's document context supplies one, followed by the names of all sheets in index
 * order.
 */
package com.fenvidor.android.calc.action;

import android.app.AlertDialog;

import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.Workbook;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.ctrl.CalcController;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Shows the document's properties: its name and its sheets.
 */
public class PropertiesAction extends ActivityAction {
    public final CalcViewerActivity activity;
    public final CalcController controller;

    public PropertiesAction(CalcViewerActivity activity, int actionID, CalcController controller) {
        super(activity, actionID);
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void action(ActionData data) {
        Workbook book = this.activity.getWorkbook();
        StringBuilder text = new StringBuilder();
        // The name line is added only when there is a context and it has a name; otherwise the
        // message starts with a newline before the first sheet.
        DocumentContext context = DocumentContext.of(book);
        if (context != null && context.getDocumentName() != null) {
            // This newline and the next one leave a blank line between the name and the sheets:
            // "a.xlsx", S1 and S2 give "a.xlsx\n\nS1\nS2".
            text.append(context.getDocumentName()).append('\n');
        }
        for (int i = 0; i < book.getSheetCount(); i++) {
            // Hidden sheets are listed too, since the loop does not check the hidden flag.
            text.append('\n').append(book.getSheet(i).getName());
        }
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.properties)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
