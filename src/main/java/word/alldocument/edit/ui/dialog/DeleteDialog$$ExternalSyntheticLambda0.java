/*
 * Handles clicks for a dialog by running one of eight switch branches, chosen by the integer given
 * at construction. Ids 0, 1, 3 and 6, and any value outside 0 to 6, dismiss the dialog at once.
 * Ids 2 and 5 dismiss it only while it is showing. Id 4 keeps the dialog open and toggles whether
 * the ed_pass_2 field masks its text, swapping the iv_eye_2 icon to match. Every branch first
 * checks the stored dialog with Kotlin's Intrinsics.checkNotNullParameter, which throws when the
 * dialog is null.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.officedocument.word.docx.document.viewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 each have their own case, and every other value,
     * including negative ones, goes to the default dismissal.
     */
    public final int classId;
    /**
     * Dialog that each branch dismisses or whose password views it edits; it is set once and never
     * changes for this listener.
     */
    public final Dialog dialog;

    /**
     * The dialog comes first and the branch id second; for example, new
     * DeleteDialog$$ExternalSyntheticLambda0(d, 4) makes clicks toggle password visibility in d.
     */
    public DeleteDialog$$ExternalSyntheticLambda0(Dialog dialog2, int i) {
        classId = i;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                Dialog dialog2 = dialog;
                // Throws here if the dialog reference is null, so a null dialog fails before
                // dismiss is called.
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
                // Skips dismiss when the dialog is not on screen, so a click after it has been
                // hidden changes nothing.
                if (dialog4.isShowing()) {
                    dialog4.dismiss();
                    return;
                }
                return;
            case 3:
                Dialog dialog5 = dialog;
                Intrinsics.checkNotNullParameter(dialog5, "$this_apply");
                dialog5.dismiss();
                return;
            case 4:
                Dialog dialog6 = dialog;
                Intrinsics.checkNotNullParameter(dialog6, "$this_apply");
                // The current transformation of ed_pass_2 decides which way to toggle; the views
                // are looked up again on every click rather than cached.
                TransformationMethod transformationMethod = ((EditText) dialog6.findViewById(R.id.ed_pass_2)).getTransformationMethod();
                // Compared with the shared singleton instances: visible text (HideReturns) becomes
                // masked and shows ic_password_hide, while masked text (Password) becomes visible
                // and shows ic_password_show. Two clicks in a row return the field to where it
                // started.
                if (Intrinsics.areEqual(transformationMethod, HideReturnsTransformationMethod.getInstance())) {
                    ((EditText) dialog6.findViewById(R.id.ed_pass_2)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((ImageView) dialog6.findViewById(R.id.iv_eye_2)).setImageResource(R.drawable.ic_password_hide);
                    return;
                } else if (Intrinsics.areEqual(transformationMethod, PasswordTransformationMethod.getInstance())) {
                    ((EditText) dialog6.findViewById(R.id.ed_pass_2)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((ImageView) dialog6.findViewById(R.id.iv_eye_2)).setImageResource(R.drawable.ic_password_show);
                    return;
                } else {
                    // Any other transformation, including none, leaves the field and icon
                    // unchanged.
                    return;
                }
            case 5:
                Dialog dialog7 = dialog;
                Intrinsics.checkNotNullParameter(dialog7, "$this_apply");
                // The same guarded dismissal as id 2.
                if (dialog7.isShowing()) {
                    dialog7.dismiss();
                    return;
                }
                return;
            case 6:
                Dialog dialog8 = dialog;
                Intrinsics.checkNotNullParameter(dialog8, "$this_apply");
                dialog8.dismiss();
                return;
            // Reached for every id other than 0 to 6.
            default:
                Dialog dialog9 = dialog;
                Intrinsics.checkNotNullParameter(dialog9, "$this_apply");
                dialog9.dismiss();
                return;
        }
    }
}
