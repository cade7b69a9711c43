/*
 * Click listener in which every branch dismisses the stored dialog, so the integer given at
 * construction changes only the label passed to Checks.checkNotNullParameter beforehand. Ids 0 to
 * 3 pass the label "$this_apply", and any other id passes "$dialog".
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.view.View;

import office.belvedere.Checks;


public final class IntroDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Branch selector for onClick; any value outside 0 to 3 goes to the default branch.
     */
    public final int classId;
    /**
     * Dialog that every click closes; the constructor sets it once and takes it before the id.
     */
    public final Dialog dialog;

    public IntroDialog$$ExternalSyntheticLambda0(Dialog dialog2, int i) {
        classId = i;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                Dialog dialog2 = dialog;
                Checks.checkNotNullParameter(dialog2, "$this_apply");
                dialog2.dismiss();
                return;
            case 1:
                Dialog dialog3 = dialog;
                Checks.checkNotNullParameter(dialog3, "$this_apply");
                dialog3.dismiss();
                return;
            case 2:
                Dialog dialog4 = dialog;
                Checks.checkNotNullParameter(dialog4, "$this_apply");
                dialog4.dismiss();
                return;
            case 3:
                Dialog dialog5 = dialog;
                Checks.checkNotNullParameter(dialog5, "$this_apply");
                dialog5.dismiss();
                return;
            default:
                Dialog dialog6 = dialog;
                Checks.checkNotNullParameter(dialog6, "$dialog");
                dialog6.dismiss();
                return;
        }
    }
}
