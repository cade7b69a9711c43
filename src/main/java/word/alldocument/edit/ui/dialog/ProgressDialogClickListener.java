/*
 * Reports a click to a DialogActionCallback and then closes the dialog, with the value sent chosen
 * by the integer given at construction. Id 0 sends the Float 0.0, id 1 sends
 * CloudDriveType.ONE_DRIVE, id 2 sends Boolean.TRUE, id 3 sends the current value of
 * simpleRatingBar2, and any other id sends whether cb_do_not_ask is checked. Values are read from
 * the dialog's views before it is dismissed. A null callback is skipped and the dialog is
 * dismissed anyway; only id 3 first checks that the dialog is showing.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.officedocument.word.docx.document.viewer.R;
import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.utils.cloud.util.CloudDriveType;

public final class ProgressDialogClickListener implements View.OnClickListener {
    /**
     * Branch selector; any value outside 0 to 3 reaches the checkbox branch.
     */
    public final int classId;
    public final DialogActionCallback callback;
    public final Dialog dialog;

    /**
     * The arguments come in the order callback, dialog, id; the callback may be null.
     */
    public ProgressDialogClickListener(DialogActionCallback dialogActionCallback, Dialog dialog2, int i) {
        classId = i;
        callback = dialogActionCallback;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                DialogActionCallback dialogActionCallback = callback;
                Dialog dialog2 = dialog;
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                if (dialogActionCallback != null) {
                    // Sends a fixed 0.0 as a Float, whatever the dialog's views hold.
                    dialogActionCallback.onClickEvent(Float.valueOf(0.0f));
                }
                dialog2.dismiss();
                return;
            case 1:
                DialogActionCallback dialogActionCallback2 = callback;
                Dialog dialog3 = dialog;
                Intrinsics.checkNotNullParameter(dialog3, "$this_apply");
                if (dialogActionCallback2 != null) {
                    dialogActionCallback2.onClickEvent(CloudDriveType.ONE_DRIVE);
                }
                dialog3.dismiss();
                return;
            case 2:
                DialogActionCallback dialogActionCallback3 = callback;
                Dialog dialog4 = dialog;
                Intrinsics.checkNotNullParameter(dialog4, "$this_apply");
                if (dialogActionCallback3 != null) {
                    dialogActionCallback3.onClickEvent(Boolean.TRUE);
                }
                dialog4.dismiss();
                return;
            case 3:
                DialogActionCallback dialogActionCallback4 = callback;
                Dialog dialog5 = dialog;
                Intrinsics.checkNotNullParameter(dialog5, "$this_apply");
                if (dialogActionCallback4 != null) {
                    // The bar's current value is read while the dialog is still up and boxed as a
                    // Float.
                    dialogActionCallback4.onClickEvent(Float.valueOf(((ScaleRatingBar) dialog5.findViewById(R.id.simpleRatingBar2)).getRating()));
                }
                // Unlike the other branches, this one skips dismissal if the dialog is no longer
                // showing.
                if (dialog5.isShowing()) {
                    dialog5.dismiss();
                    return;
                }
                return;
            default:
                DialogActionCallback dialogActionCallback5 = callback;
                Dialog dialog6 = dialog;
                Intrinsics.checkNotNullParameter(dialog6, "$this_apply");
                if (dialogActionCallback5 != null) {
                    // Sends true when cb_do_not_ask is ticked at the moment of the click, and
                    // false otherwise.
                    dialogActionCallback5.onClickEvent(Boolean.valueOf(((CheckBox) dialog6.findViewById(R.id.cb_do_not_ask)).isChecked()));
                }
                dialog6.dismiss();
                return;
        }
    }
}
