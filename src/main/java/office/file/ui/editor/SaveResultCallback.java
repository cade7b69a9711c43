/*
 * Handles the outcome of a save started by SaveDocumentRunnable: code 0 is success and any other
 * code is failure. Both end by refreshing canSaveDirectly, except when a successful save leaves
 * the view closed.
 */
package office.file.ui.editor;

import app.shared.common.Analytics;
import app.shared.common.MessageDialog;
import app.shared.common.SaveCallback;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

public class SaveResultCallback implements SaveCallback {
    public final SaveDocumentRunnable runnable;
    public final File file;

    public SaveResultCallback(SaveDocumentRunnable runnable, File file) {
        this.runnable = runnable;
        this.file = file;
    }

    @Override
    public void onSaveResult(int code, String path) {
        if (code == 0) {
            Analytics.analyticsInstance.logEvent(runnable.docView.getContext(), runnable.docView.filePath, "save_success");
            NUIDocView.applyFooterText(runnable.docView, path);
            runnable.docView.docInfo.savedPath = path;
            runnable.docView.updateAfterSave();
            // The dialog names the file chosen before saving, not the returned path; dismissing it
            // shares a screenshot.
            new MessageDialog(file.getName(), new SaveDialogDismissListener(this)).create(runnable.docView.getContext()).show();

            if (runnable.closeAfterSave) {
                runnable.docView.closeDocument();
            }
            // After closing, the method returns early and skips the modified reset, the refresh
            // and the canSaveDirectly update.
            if (runnable.docView.closed) {
                return;
            }
            runnable.docView.docInfo.modified = false;
            runnable.docView.refreshDocView();
            runnable.docView.onDocumentReady();
        } else {
            // Clearing savedPath makes the next SaveDocumentRunnable fall back to the original
            // file path.
            runnable.docView.docInfo.savedPath = null;
            String message = runnable.docView.getContext().getString(R.string.sodk_editor_error_saving_document_code, path);
            DialogUtils.showAlert(runnable.docView.getActivity(), runnable.docView.getActivity().getString(office.file.ui.editor.R.string.error_title), message);
        }
        runnable.docView.canSaveDirectly = runnable.docView.docInfo.canSaveDirectly();
    }
}
