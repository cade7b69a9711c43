/*
 * Runs in the background over the given rows and copies each one, with any folder contents, into
 * the target folder. For a move, it deletes each source after its copy succeeds. onPostExecute
 * hands the same rows and both folder paths to the callback on the main thread, as a move or as a
 * copy.
 */
package com.fenvidor.android.manager.local.task;

import android.os.AsyncTask;

import com.fenvidor.android.manager.file.FileCallback;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.local.FileListAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Copies or moves a list's chosen files and folders into another folder, off the main thread; a
 * name that is taken there is not overwritten. The callback then refreshes both folders' lists.
 */
public class CopyFilesTask extends AsyncTask<FileItem, Void, FileItem[]> {
    private final FileCallback callback;
    private final String from;
    private final String to;
    private final boolean move;

    public CopyFilesTask(FileCallback callback, String from, String to, boolean move) {
        this.callback = callback;
        this.from = from;
        this.to = to;
        this.move = move;
    }

    @Override
    protected FileItem[] doInBackground(FileItem... items) {
        for (FileItem item : items) {
            File source = new File(item.fileInfo.getPath());
            File target = new File(to, source.getName());
            try {
                // A row is skipped if its name already exists in the target, or if the target lies
                // inside the source. For example, copying /s/a into /s/a/b gives target /s/a/b/a,
                // which starts with "/s/a/", so nothing happens.
                if (!target.exists() && !target.getPath().startsWith(source.getPath() + File.separator)) {
                    copy(source, target);
                    if (move) {
                        FileListAdapter.deleteTree(source);
                    }
                }
            } catch (IOException e) {
                // An IOException skips only that row, and for a move its source is not deleted.
                e.printStackTrace();
            }
        }
        return items;
    }

    private static void copy(File source, File target) throws IOException {
        // Folders are made first, then filled child by child. Files go through Files.copy, which
        // throws if the target already exists.
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
        } else {
            Files.copy(source.toPath(), target.toPath());
        }
    }

    @Override
    protected void onPostExecute(FileItem[] items) {
        // The same rows are passed back whether each one was copied, skipped or failed.
        if (move) {
            callback.onFilesMoved(items, from, to);
        } else {
            callback.onFilesCopied(items, from, to);
        }
    }
}
