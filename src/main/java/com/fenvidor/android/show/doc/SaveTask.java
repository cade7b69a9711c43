package com.fenvidor.android.show.doc;

import com.fenvidor.android.common.concurrent.ListenableAsyncTask;
import com.fenvidor.android.show.ShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the session's presentation to a path in the background (executed with the document, the
 * path and whether the viewer closes after), tells its listeners whether it was saved, and then
 * runs what waits on the save. The tree has no presentation writer: the file is written with the
 * bytes it was read from, so what the viewer changed (pen strokes) stays in the open document
 * only.
 */
public class SaveTask extends ListenableAsyncTask<Object, Integer, Object> {

    public final Object owner;
    public final Runnable onSaved;
    public final ShowActivity activity;
    public final DocumentSession session;

    public SaveTask(Object owner, Runnable onSaved, ShowActivity activity, DocumentSession session) {
        this.owner = owner;
        this.onSaved = onSaved;
        this.activity = activity;
        this.session = session;
    }

    /** True when the file was written, else the error. */
    @Override
    protected Object doInBackground(Object... params) {
        String path = (String) params[1];
        try (InputStream in = this.session.docSession.getFileBytes().openInputStream();
             OutputStream out = new FileOutputStream(new File(path))) {
            byte[] buffer = new byte[16384];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return Boolean.TRUE;
        } catch (IOException | RuntimeException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.session.saveTask = null;
        if (Boolean.TRUE.equals(result) && this.onSaved != null) {
            this.onSaved.run();
        }
    }
}
