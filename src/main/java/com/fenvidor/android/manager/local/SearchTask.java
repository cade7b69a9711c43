/*
 * Runs a keyword search of storage off the main thread and shows the hits in a SearchFragment's
 * list. doInBackground asks the media store for paths that contain the keyword, then keeps only
 * existing files whose names hold it. onPostExecute runs on the main thread, fills the adapter,
 * sets the found count, and refreshes the fragment's UI.
 */
package com.fenvidor.android.manager.local;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.fenvidor.android.manager.FileListAdapter;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.LocalFile;
import com.fenvidor.android.manager.viewer.R;

import java.util.ArrayList;

/**
 * Finds the files of the storage whose name holds the keyword, from the media store's index, and
 * shows them in the search screen with their count.
 */
public class SearchTask extends AsyncTask<String, Void, ArrayList<FileItem>> {
    private final SearchFragment fragment;
    private final Context context;
    private final FileListAdapter adapter;

    public SearchTask(SearchFragment fragment, Context context, FileListAdapter adapter) {
        this.fragment = fragment;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    protected ArrayList<FileItem> doInBackground(String... keywords) {
        ArrayList<FileItem> found = new ArrayList<FileItem>();
        // Backslash is escaped first, then % and _, so wildcards in the keyword match literally.
        // For example, "a_b" becomes "%a\_b%".
        String like = "%" + keywords[0].replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        Cursor cursor = context.getContentResolver().query(SearchFragment.getFilesUri(), SearchFragment.getProjection(),
                "_data LIKE ? ESCAPE '\\'", new String[] { like }, "title");
        // A null cursor gives an empty result.
        if (cursor == null) {
            return found;
        }
        try {
            int data = cursor.getColumnIndex("_data");
            // Cancelling stops the reading early, and the finally block still closes the cursor.
            while (cursor.moveToNext() && !isCancelled()) {
                LocalFile file = new LocalFile(cursor.getString(data));
                // the pattern matched the whole path; the name must hold the keyword
                if (file.exists() && !file.isDirectory()
                        && file.getName().toLowerCase().contains(keywords[0].toLowerCase())) {
                    found.add(new FileItem(file));
                }
            }
        } finally {
            cursor.close();
        }
        return found;
    }

    @Override
    protected void onPostExecute(ArrayList<FileItem> found) {
        // Results are dropped once the fragment is detached, because its views and strings are no
        // longer usable.
        if (!fragment.isAdded()) {
            return;
        }
        adapter.setItems(found);
        // The count is the adapter's row count after setItems, so it matches the rows shown.
        SearchFragment.getFoundText(fragment).setText(
                String.format(fragment.getString(R.string.msg_found), adapter.getCount()));
        if (adapter.isEmpty()) {
            SearchFragment.showEmptyMessageOf(fragment);
        }
        fragment.refreshUi();
    }
}
