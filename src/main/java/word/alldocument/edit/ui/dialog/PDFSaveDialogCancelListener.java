/*
 * Click listener for a dialog whose behaviour is chosen by the integer given at construction. Ids
 * 0, 1, 2 and 4 dismiss the dialog, and id 3 dismisses it only while it is showing. Any other id
 * leaves the dialog open and flips the cb_do_not_ask checkbox, so a click on some other view can
 * still toggle the box.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.officedocument.word.docx.document.viewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class PDFSaveDialogCancelListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; any value outside 0 to 4 selects the checkbox toggle instead of a
     * dismissal.
     */
    public final int classId;
    public final Dialog dialog;

    public PDFSaveDialogCancelListener(Dialog dialog2, int i) {
        classId = i;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                Dialog dialog2 = dialog;
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                dialog2.dismiss();
                return;
            case 1:
                Dialog dialog3 = dialog;
                Intrinsics.checkNotNullParameter(dialog3, "$this_apply");
                dialog3.dismiss();
                return;
            case 2:
                Dialog dialog4 = dialog;
                Intrinsics.checkNotNullParameter(dialog4, "$this_apply");
                dialog4.dismiss();
                return;
            case 3:
                Dialog dialog5 = dialog;
                Intrinsics.checkNotNullParameter(dialog5, "$this_apply");
                // Skips dismiss when the dialog is already off screen.
                if (dialog5.isShowing()) {
                    dialog5.dismiss();
                    return;
                }
                return;
            case 4:
                Dialog dialog6 = dialog;
                Intrinsics.checkNotNullParameter(dialog6, "$this_apply");
                dialog6.dismiss();
                return;
            // Reads the box's current state and writes its opposite, so checked becomes unchecked
            // and the reverse; the box is found through the dialog on each click.
            default:
                Dialog dialog7 = dialog;
                Intrinsics.checkNotNullParameter(dialog7, "$this_apply");
                ((CheckBox) dialog7.findViewById(R.id.cb_do_not_ask)).setChecked(!((CheckBox) dialog7.findViewById(R.id.cb_do_not_ask)).isChecked());
                return;
        }
    }
}
