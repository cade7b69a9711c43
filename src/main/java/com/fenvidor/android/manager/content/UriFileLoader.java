/*
 * Runs the deletes in the background against the given provider address: with clearAll it first
 * deletes every row, then one row per given item, matched by that item's path.
 */
package com.fenvidor.android.manager.content;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;

import com.fenvidor.android.common.provider.RecentFilesProvider;
import com.fenvidor.android.manager.file.FileItem;

/** Takes files out of a list of the recent-files provider (the files stay), or all with clearAll. */
public class UriFileLoader extends FileLoader {
    private final Context context;
    private final Uri uri;
    private final boolean clearAll;

    public UriFileLoader(Fragment fragment, Uri uri, boolean clearAll) {
        // The fragment must be attached here, since its activity supplies the application context
        // kept for the background step.
        this.context = fragment.getActivity().getApplicationContext();
        this.uri = uri;
        this.clearAll = clearAll;
    }

    @Override
    protected Boolean doInBackground(FileItem... items) {
        if (clearAll) {
            context.getContentResolver().delete(uri, null, null);
        }
        for (FileItem item : items) {
            context.getContentResolver().delete(uri, RecentFilesProvider.COLUMN_PATH + " = ?", new String[] {item.fileInfo.getPath()});
        }
        return true;
    }
}
