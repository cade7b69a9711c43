/*
 * Runs one query on the given provider address in the background, newest first, and turns each
 * stored path into a row when the file still exists and its name passes the filter for the mode.
 * The mode is read in the background step, so setMode must come before execute; if never set it
 * stays 0.
 */
package com.fenvidor.android.manager.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvidor.android.common.provider.RecentFilesProvider;
import com.fenvidor.android.manager.FileFilterMenuView;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.LocalFile;

import java.util.ArrayList;

/** The files opened lately, the latest first: those still there and of the mode's kind. */
public class RecentLoadTask extends FileLoadTask {
    private final Context context;
    private final Uri uri;
    private int mode;

    public RecentLoadTask(Context context) {
        this(context, RecentFilesProvider.getRecentContentUri(context));
    }

    public RecentLoadTask(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected ArrayList<FileItem> doInBackground(Void... nothing) {
        ArrayList<FileItem> files = new ArrayList<FileItem>();
        Cursor cursor = context.getContentResolver().query(uri, new String[] {RecentFilesProvider.COLUMN_PATH}, null, null,
                RecentFilesProvider.COLUMN_TIME + " DESC");
        // A missing cursor yields an empty list; a cancelled task stops at the next row, and the
        // finally block closes the cursor either way.
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext() && !isCancelled()) {
                LocalFile file = new LocalFile(cursor.getString(0));
                if (file.exists() && FileFilterMenuView.accepts(mode, file.getName())) {
                    files.add(new FileItem(file));
                }
            }
        } finally {
            cursor.close();
        }
        return files;
    }
}
