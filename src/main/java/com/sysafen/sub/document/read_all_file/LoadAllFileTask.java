/*
 * Scans from the external storage root with FileUtilities.getAllFile on AsyncTask's background
 * thread and hands the resulting list back on the main thread. The listener is called twice per
 * run: OnPreLoad before the scan starts, then loadFinish with the result.
 */
package com.sysafen.sub.document.read_all_file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadAllFileTask extends AsyncTask<Void, Void, ArrayList<File>> {
    private WeakReference<Context> mContext;
    private onLoadFileFinish mOnLoadFileFinish;
    /**
     * Static, so the root path is read once when the class loads and shared by every task
     * instance.
     */
    private static File mDir = new File(Environment.getExternalStorageDirectory().getPath());
    private ArrayList<File> mListFile = new ArrayList<>();

    public LoadAllFileTask(Context context, com.sysafen.sub.document.read_all_file.LoadAllFileTask.onLoadFileFinish onLoadFileFinish) {
        mContext = new WeakReference<>(context);
        mOnLoadFileFinish = onLoadFileFinish;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... voids) {
        return FileUtilities.getAllFile(mDir);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Unlike onPostExecute there is no null check here, so the listener must be non-null
        // before execute().
        mOnLoadFileFinish.OnPreLoad();

    }

    @Override
    protected void onPostExecute(ArrayList<File> modelArrayList) {
        if (mOnLoadFileFinish != null) {
            mOnLoadFileFinish.loadFinish(modelArrayList);

        }
    }

    public interface onLoadFileFinish {
        void OnPreLoad();

        void loadFinish(ArrayList<File> fileArrayList);
    }
}
