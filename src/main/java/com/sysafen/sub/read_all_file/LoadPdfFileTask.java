/*
 * Collects the files FileUtilities.getAllFilePdf finds from the external storage root in
 * AsyncTask's background step. It then passes the list to the listener's loadFinish on the UI
 * thread; OnPreLoad fires on the UI thread just before the scan.
 */
package com.sysafen.sub.read_all_file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.sysafen.sub.document.read_all_file.FileUtilities;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadPdfFileTask extends AsyncTask<Void, Void, ArrayList<File>> {

    private static File mDir =  new File(Environment.getExternalStorageDirectory().getPath());
    private ArrayList<File> mListFile = new ArrayList<>();
    private WeakReference<Context> mContext;
    private LoadPdfFileTask.onLoadFileFinish mOnLoadFileFinish;

    public LoadPdfFileTask(Context context, LoadPdfFileTask.onLoadFileFinish onLoadFileFinish) {
        mContext = new WeakReference<>(context);
        mOnLoadFileFinish = onLoadFileFinish;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... voids) {
        // The whole tree walk happens here on the worker thread, so a large storage tree delays
        // loadFinish rather than the UI.
        return FileUtilities.getAllFilePdf(mDir);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mOnLoadFileFinish.OnPreLoad();
    }

    @Override
    protected void onPostExecute(ArrayList<File> modelArrayList) {
        // With a null listener the result is dropped.
        if (mOnLoadFileFinish != null) {
            mOnLoadFileFinish.loadFinish(modelArrayList);
        }
    }

    public interface onLoadFileFinish {
        void OnPreLoad();

        void loadFinish(ArrayList<File> modelArrayList);
    }
}
