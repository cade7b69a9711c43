/*
 * Saves a byte-for-byte copy of the document as it was opened, read from the intent's uri, into
 * the app's external documents folder under the document's file name. On success it shows the
 * path; on failure it shows an error naming the file.
 */
package com.fenvidor.android.calc.action;

import android.net.Uri;
import android.os.Environment;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a copy of the document, as it was opened, among the app's documents and tells where.
 */
public class SaveAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public SaveAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        ExportHelper helper = new ExportHelper(this.activity);
        Uri uri = this.activity.getIntent().getData();
        // The copy keeps the document's file name, so saving the same document again writes over
        // the earlier copy.
        File target = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), helper.getFileName());
        try (InputStream in = this.activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // The copy moves 8192 bytes at a time until read signals the end with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The path is shown only after every byte has been copied.
            this.activity.showToast(target.getPath(), 2000, 0, 0, 0);
        } catch (IOException | NullPointerException e) {
            this.activity.showErrorMessage(helper.getFileName(), false);
        }
    }
}
