/*
 * Scans external storage on a background thread through FileUtilities.getAllFile and hands the
 * resulting file list to an onLoadFileFinish listener. AsyncTask calls onPreExecute on the UI
 * thread before the scan, so the listener can show a loading state. It then delivers the result to
 * onPostExecute, also on the UI thread.
 */
package com.sysafen.sub.read_all_file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.sysafen.sub.document.read_all_file.FileUtilities;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadAllFileTask extends AsyncTask<Void, Void, ArrayList<File>> {

    /**
     * Static, so the storage root path is read once when the class is initialized and shared by
     * every task instance.
     */
    private static File mDir =  new File(Environment.getExternalStorageDirectory().getPath());
    private ArrayList<File> mListFile = new ArrayList<>();
    private WeakReference<Context> mContext;
    private onLoadFileFinish mOnLoadFileFinish;

    public LoadAllFileTask(Context context, onLoadFileFinish onLoadFileFinish) {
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

        void loadFinish(ArrayList<File> modelArrayList);
    }
}
