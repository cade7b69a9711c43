/*
 * Click listener that dismisses the stored dialog on every click, whatever integer was given at
 * construction, once Kotlin's Intrinsics.checkNotNullParameter has confirmed the dialog is not
 * null.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PDFSaveDialogCloseListener implements View.OnClickListener {
    /**
     * Selects a switch branch; all four branches, including the default for values other than 0 to
     * 2, run the same null check and dismissal.
     */
    public final int classId;
    public final Dialog dialog;

    public PDFSaveDialogCloseListener(Dialog dialog2, int i) {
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
            default:
                Dialog dialog5 = dialog;
                Intrinsics.checkNotNullParameter(dialog5, "$this_apply");
                dialog5.dismiss();
                return;
        }
    }
}
