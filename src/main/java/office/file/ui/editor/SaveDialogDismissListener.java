/*
 * Closing the save-success dialog built in SaveResultCallback triggers a screenshot share on the
 * document view that was saved.
 */
package office.file.ui.editor;

import app.shared.common.MessageDialog.MessageDialogListener;

public class SaveDialogDismissListener implements MessageDialogListener {
    public final SaveResultCallback parent;

    public SaveDialogDismissListener(SaveResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.runnable.docView.shareScreenshot();
    }
}
