/*
 * Handles a confirm click in one of two modes, set by which constructor was used. In mode 0 it
 * takes the name typed into ed_file_name, hands it to the callback and closes the dialog. If the
 * name is empty, it shows a short toast instead and keeps the dialog open. In mode 1 it records a
 * Firebase Analytics event, writes a log line, sends Boolean.TRUE to the callback and closes the
 * dialog. In both modes the callback may be null, and the dialog is still dismissed.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class PDFSaveDialogConfirmListener implements View.OnClickListener {
    /**
     * Either 0 or 1, set only by the constructors; the two constructors differ only in parameter
     * order, and that order picks the mode.
     */
    public final int classId;
    public final Context context;
    /**
     * Receives the entered name as a String in mode 0, or Boolean.TRUE in mode 1; may be null.
     */
    public final DialogActionCallback callback;
    public final Dialog dialog;

    /**
     * The order (dialog, callback, context) selects the file-name mode.
     */
    public PDFSaveDialogConfirmListener(Dialog dialog2, DialogActionCallback dialogActionCallback, Context context2) {
        classId = 0;
        dialog = dialog2;
        callback = dialogActionCallback;
        context = context2;
    }

    /**
     * The order (context, callback, dialog) selects the analytics mode.
     */
    public PDFSaveDialogConfirmListener(Context context2, DialogActionCallback dialogActionCallback, Dialog dialog2) {
        classId = 1;
        context = context2;
        callback = dialogActionCallback;
        dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                Dialog dialog2 = dialog;
                DialogActionCallback dialogActionCallback = callback;
                Context context2 = context;
                // Both the dialog and the context are checked, so either being null throws before
                // any view is read.
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                Intrinsics.checkNotNullParameter(context2, "$context");
                // Only text equal to "" is rejected, so a name made only of spaces is passed on.
                // For example, typing report sends "report" to the callback and closes the dialog,
                // while an untouched empty field shows the file_name_not_empty toast and the
                // dialog stays up.
                if (!Intrinsics.areEqual(((EditText) dialog2.findViewById(R.id.ed_file_name)).getText().toString(), "")) {
                    if (dialogActionCallback != null) {
                        // The text is read from the field a second time here instead of reusing
                        // the value from the check.
                        dialogActionCallback.onClickEvent(((EditText) dialog2.findViewById(R.id.ed_file_name)).getText().toString());
                    }
                    dialog2.dismiss();
                    return;
                }
                Toast.makeText(context2, context2.getString(R.string.file_name_not_empty), Toast.LENGTH_SHORT).show();
                return;
            default:
                Context context3 = context;
                DialogActionCallback dialogActionCallback2 = callback;
                Dialog dialog3 = dialog;
                Intrinsics.checkNotNullParameter(context3, "$context");
                Intrinsics.checkNotNullParameter(dialog3, "$this_apply");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context3);
                // Kotlin's checkNotNullExpressionValue throws if getInstance returns null.
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                // The event turn_on_internet carries action_name set to click_on; the same pair is
                // also written to the Android log at error level under the OfficeFirebaseTracking
                // tag.
                Bundle bundle = new Bundle();
                bundle.putString("action_name", "click_on");
                instance.logEvent("turn_on_internet", bundle);
                Log.e("OfficeFirebaseTracking", Intrinsics.stringPlus("turn_on_internet: ", "click_on"));
                // If a callback is present it receives Boolean.TRUE before the dialog is
                // dismissed.
                if (dialogActionCallback2 != null) {
                    dialogActionCallback2.onClickEvent(Boolean.TRUE);
                }
                dialog3.dismiss();
                return;
        }
    }
}
