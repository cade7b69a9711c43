package office.file.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;

/** The editor's plain dialogs. */
public class DialogUtils {

    /** A question with a yes and a no button, each running its action. */
    public static void showYesNoDialog(Activity activity, String title, String message, String yes, String no,
                                       Runnable onYes, Runnable onNo) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, (d, w) -> onYes.run()).setNegativeButton(no, (d, w) -> onNo.run()).show();
    }

    /** A message that runs onDismiss once it is closed. */
    public static void showMessageAndWait(Activity activity, String title, String message, Runnable onDismiss) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(d -> onDismiss.run()).show();
    }
}
