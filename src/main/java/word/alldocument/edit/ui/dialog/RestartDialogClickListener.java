/*
 * Click listener for a dialog's buttons, where classId picks one of four actions fixed at
 * construction. Ids 0 and 1 both report a positive click to the optional callback and close the
 * dialog; they differ only in whether the dialog is dismissed before or after the callback runs.
 * Id 2 logs an analytics event and reports a dismissal instead. Any other id reports the state of
 * a do-not-ask checkbox. The callback may be null, and the dialog is still dismissed in that case.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import office.belvedere.Checks;

public final class RestartDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final DialogActionCallback callback;
    public final Dialog dialog;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so a
     * caller must match the order it uses.
     */
    public RestartDialogClickListener(Dialog dialog, DialogActionCallback callback, int classId) {
        this.classId = classId;
        this.dialog = dialog;
        this.callback = callback;
    }

    public RestartDialogClickListener(DialogActionCallback callback, Dialog dialog, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                Dialog dialog = this.dialog;
                DialogActionCallback callback = this.callback;
                Checks.checkNotNullParameter(dialog, "$this_apply");
                // The dialog is dismissed first here, so the callback runs after it is gone.
                dialog.dismiss();
                if (callback != null) {
                    callback.onClickEvent(true);
                    return;
                }
                return;
            }
            case 1: {
                DialogActionCallback callback = this.callback;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$this_apply");
                if (callback != null) {
                    callback.onClickEvent(true);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                DialogActionCallback callback = this.callback;
                Checks.checkNotNullParameter(dialog, "$this_apply");
                // The analytics instance comes from the dialog's own context, so the listener
                // holds no separate context.
                Context context = dialog.getContext();
                Checks.checkNotNullExpressionValue(context, "this.context");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Checks.checkNotNullExpressionValue(instance, "getInstance(context)");
                Bundle bundle = new Bundle();
                bundle.putString("action_name", "click_on");
                instance.logEvent("turn_on_internet", bundle);
                Log.e("OfficeFirebaseTracking", Checks.stringPlus("turn_on_internet: ", "click_on"));
                if (callback != null) {
                    // This branch reports through onDismiss rather than onClickEvent, so callers
                    // handle it on a separate path.
                    callback.onDismiss(true);
                }
                dialog.dismiss();
                return;
            }
            default: {
                DialogActionCallback callback = this.callback;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$this_apply");
                if (callback != null) {
                    // Passes whether the do-not-ask box is checked, so the callback gets false
                    // when it is unchecked. The cast requires the dialog's layout to contain that
                    // checkbox id.
                    callback.onClickEvent(((CheckBox) dialog.findViewById(R.id.cb_do_not_ask)).isChecked());
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
