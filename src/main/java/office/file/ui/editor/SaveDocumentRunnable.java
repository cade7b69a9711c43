/*
 * Starts a save of the owner's document through its host, which must be a DocumentSaver, and hands
 * the result to a SaveResultCallback holding this runnable and the target file.
 */
package office.file.ui.editor;

import com.artifex.solib.SODoc;

import java.io.File;

import office.file.ui.DocumentSaver;

public class SaveDocumentRunnable implements Runnable {
    public final NUIDocView docView;
    public final boolean closeAfterSave;

    public SaveDocumentRunnable(NUIDocView docView, boolean closeAfterSave) {
        this.docView = docView;
        this.closeAfterSave = closeAfterSave;
    }

    @Override
    public void run() {
        String savedPath;

        // If reading savedPath throws UnsupportedOperationException, the save is abandoned
        // silently.
        try {
            savedPath = docView.docInfo.savedPath;
        } catch (UnsupportedOperationException e) {
            return;
        }

        // Without a saved path the original file path is used. Only its last name segment is
        // passed on, so a path ending /docs/report.docx gives report.docx.
        if (savedPath == null) {
            savedPath = docView.docInfo.filePath;
        }
        try {
            File fileGetName = new File(savedPath);
            String name = fileGetName.getName();
            SODoc doc = docView.session.soDoc;
            SaveResultCallback callback = new SaveResultCallback(this, fileGetName);
            DocumentSaver saver = (DocumentSaver) docView.host;
            if (!saver.settings.canSave()) {
                throw new UnsupportedOperationException();
            }
            saver.save(1, name, callback);
        } catch (UnsupportedOperationException e2) {
            e2.printStackTrace();
        }
    }
}
