package com.fenvidor.android.calc.action;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tf.cvcalc.doc.Sheet;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Goes to the cell that the go-to dialog names ("B12", "$B$12"): it becomes the active cell and
 * the view scrolls to it. The action opens that dialog; its OK button runs the jump.
 */
public class GotoAction extends ActivityAction implements DialogInterface.OnClickListener {
    private static final Pattern REFERENCE = Pattern.compile("\\$?([A-Z]{1,3})\\$?([0-9]{1,7})");
    public final CalcViewerActivity activity;

    public GotoAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        this.activity.showDialog(264);
    }

    /** The row and column of a reference such as "B12" (0-based); null when it names no cell. */
    public static int[] parseReference(String text, int maxRow, int maxColumn) {
        Matcher m = REFERENCE.matcher(text.trim().toUpperCase(Locale.ROOT));
        if (!m.matches()) {
            return null;
        }
        int col = 0;
        for (char c : m.group(1).toCharArray()) {
            col = col * 26 + (c - 'A' + 1);
        }
        int row = Integer.parseInt(m.group(2));
        if (row < 1 || row - 1 > maxRow || col - 1 > maxColumn) {
            return null;
        }
        return new int[] { row - 1, col - 1 };
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText field = ((Dialog) dialog).findViewById(R.id.field_input);
        int[] cell = parseReference(field.getText().toString(),
                this.activity.getWorkbook().getMaxRow(), this.activity.getWorkbook().getMaxColumn());
        if (cell == null) {
            this.activity.showToast(this.activity.getString(R.string.calc_msg_enter_ref), 1000, 0, 0, 0);
            return;
        }
        Sheet sheet = this.activity.getWorkbook().getActiveSheet();
        sheet.getSelection().setActiveCell(cell[0], cell[1]);
        this.activity.getBookView().scrollToCell(cell[0], cell[1], true);
    }
}
