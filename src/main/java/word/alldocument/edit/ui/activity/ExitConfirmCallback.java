/*
 * Dialog callback holding the activity it closes when the exit prompt is confirmed.
 */
package word.alldocument.edit.ui.activity;

import android.app.Activity;

import word.alldocument.edit.ui.dialog.DialogActionCallback;

/** The exit dialog's "yes": the app's task closes. */
public final class ExitConfirmCallback extends DialogActionCallback<Boolean> {
    public final Activity activity;

    public ExitConfirmCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickEvent(Boolean exit) {
        // Finishes this activity and every one below it in the task that shares its affinity.
        activity.finishAffinity();
    }
}
