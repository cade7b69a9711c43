/*
 * Click listener for a dialog that acts on the integer given at construction. Ids 0 to 3, and any
 * value other than 4, dismiss the dialog straight away. Id 4 toggles whether ed_pass_1 masks its
 * text and swaps the iv_eye_1 icon, leaving the dialog open. Each branch first passes the dialog
 * to Checks.checkNotNullParameter, with the label "$dialog" for id 0 and "$this_apply" for every
 * other id.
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

import office.belvedere.Checks;

public final class RateDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Branch selector for onClick; only the value 4 keeps the dialog open.
     */
    public final int classId;
    public final Dialog dialog;

    /**
     * The dialog comes first and the branch id second.
     */
    public RateDialog$$ExternalSyntheticLambda0(Dialog dialog2, int i) {
        classId = i;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                Dialog dialog2 = dialog;
                Checks.checkNotNullParameter(dialog2, "$dialog");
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
                Dialog dialog7 = dialog;
                Checks.checkNotNullParameter(dialog7, "$this_apply");
                dialog7.dismiss();
                return;
            case 4:
                Dialog dialog5 = dialog;
                Checks.checkNotNullParameter(dialog5, "$this_apply");
                // The current transformation of ed_pass_1 decides which way to toggle; the views
                // are found again on each click.
                TransformationMethod transformationMethod = ((EditText) dialog5.findViewById(R.id.ed_pass_1)).getTransformationMethod();
                // Compared through Checks.areEqual with the shared instances: visible text
                // (HideReturns) becomes masked and shows ic_password_hide, while masked text
                // (Password) becomes visible and shows ic_password_show. Two clicks in a row
                // restore the starting state.
                if (Checks.areEqual(transformationMethod, HideReturnsTransformationMethod.getInstance())) {
                    ((EditText) dialog5.findViewById(R.id.ed_pass_1)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((ImageView) dialog5.findViewById(R.id.iv_eye_1)).setImageResource(R.drawable.ic_password_hide);
                    return;
                } else if (Checks.areEqual(transformationMethod, PasswordTransformationMethod.getInstance())) {
                    ((EditText) dialog5.findViewById(R.id.ed_pass_1)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((ImageView) dialog5.findViewById(R.id.iv_eye_1)).setImageResource(R.drawable.ic_password_show);
                    return;
                } else {
                    // Any other transformation leaves the field and icon as they are.
                    return;
                }
            // Covers every id other than 0 to 4, including negative ones.
            default:
                Dialog dialog6 = dialog;
                Checks.checkNotNullParameter(dialog6, "$this_apply");
                dialog6.dismiss();
                return;
        }
    }
}
