package office.file.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The editor's plain dialogs. */
public class DialogUtils {

    /** A question with a yes and a no button, each handing on to its listener. */
    public static void showYesNoDialog(Activity activity, String title, String message, String yes, String no,
                                       DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, onYes).setNegativeButton(no, onNo).show();
    }
}
