/*
 * One click handler shared by several dialogs, where classId picks what the tap reports to the
 * callback before or after the dialog closes. Every branch dismisses the dialog. Each branch
 * checks the dialog for null first, so a null dialog throws before the callback hears anything. A
 * null callback only skips the report.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;
import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.utils.cloud.util.CloudDriveType;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * Case 0 reports the rating, 1 reports GOOGLE_DRIVE, and 2 and 3 report TRUE (3 after
     * dismissing). Any other value calls onDismiss(null).
     */
    public final int classId;
    public final DialogActionCallback callback;
    public final Dialog dialog;

    /**
     * The two-argument form is fixed to case 3, which dismisses and then reports TRUE.
     */
    public RateDialogClickListener(Dialog dialog2, DialogActionCallback dialogActionCallback) {
        classId = 3;
        dialog = dialog2;
        callback = dialogActionCallback;
    }

    public RateDialogClickListener(DialogActionCallback dialogActionCallback, Dialog dialog2, int i) {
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
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                if (dialogActionCallback != null) {
                    // The stars are read from the dialog's ScaleRatingBar at click time and boxed
                    // as a Float, so 4.5 stars arrive as 4.5f.
                    dialogActionCallback.onClickEvent(Float.valueOf(((ScaleRatingBar) dialog2.findViewById(R.id.simpleRatingBar)).getRating()));
                }
                dialog2.dismiss();
                return;
            case 1:
                DialogActionCallback dialogActionCallback2 = callback;
                Dialog dialog3 = dialog;
                Intrinsics.checkNotNullParameter(dialog3, "$this_apply");
                if (dialogActionCallback2 != null) {
                    dialogActionCallback2.onClickEvent(CloudDriveType.GOOGLE_DRIVE);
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
                Dialog dialog5 = dialog;
                DialogActionCallback dialogActionCallback4 = callback;
                Intrinsics.checkNotNullParameter(dialog5, "$this_apply");
                // Unlike case 2, the dialog closes before the callback runs, so the callback finds
                // it already dismissed.
                dialog5.dismiss();
                if (dialogActionCallback4 != null) {
                    dialogActionCallback4.onClickEvent(Boolean.TRUE);
                    return;
                }
                return;
            default:
                DialogActionCallback dialogActionCallback5 = callback;
                Dialog dialog6 = dialog;
                Intrinsics.checkNotNullParameter(dialog6, "$this_apply");
                if (dialogActionCallback5 != null) {
                    // An unknown id counts as a dismissal: onDismiss receives null rather than a
                    // value.
                    dialogActionCallback5.onDismiss(null);
                }
                dialog6.dismiss();
                return;
        }
    }
}
