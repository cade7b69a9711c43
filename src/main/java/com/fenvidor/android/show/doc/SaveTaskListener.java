package com.fenvidor.android.show.doc;

import android.util.Log;

import com.fenvidor.android.common.concurrent.IMsoArray;

/**
 * Tells of a save of the session's document: a failure to write the path goes to the log with
 * its error. The document's modified flag stays as it is, since the copy is written with the
 * file's own bytes.
 */
public class SaveTaskListener extends IMsoArray<Integer, Object> {

    public final DocumentSession session;
    public final String savePath;

    public SaveTaskListener(DocumentSession session, String savePath) {
        this.session = session;
        this.savePath = savePath;
    }

    @Override
    public void onPostExecute(Object result) {
        if (result instanceof Throwable) {
            Log.w("SaveTask", "could not save " + this.session.filePath + " to " + this.savePath, (Throwable) result);
        }
    }
}
