package com.sysafen.filemanager.polink.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.polink.announce.UIAnnounceList;

import java.io.File;

/**
 * The launcher's start-up work, off the main thread: the app's notices (1002) and its newest
 * version (1000), both from the account server, then the app's own data (1003: the working
 * folders). The server isn't reached by this build's client, so no notice comes and no update is
 * offered. The callback hears each task's start and end and the end of the whole run; a launcher
 * made again cancels an unfinished task, whose callback belongs to the old launcher, and starts
 * its own.
 */
public class ActLauncherThread extends AsyncTask<Void, Object, Boolean> {

    public interface LauncherThreadCallback {
        void onLauncherThreadStart(ActLauncherThread task);
        void onLauncherThreadFinish(ActLauncherThread task, boolean isCanceled);
        void onLauncherTaskStart(ActLauncherThread task, int taskID);
        void onLauncherTaskStop(ActLauncherThread task, int taskID, boolean isSuccess, Bundle resultBundle);
        void onLauncherAppVersionUpdateNotify(ActLauncherThread task, boolean isShow);
    }

    private static final int TASK_UPDATE = 1000;
    private static final int TASK_NOTICE = 1002;
    private static final int TASK_APP_DATA = 1003;

    private Context mContext;
    private final LauncherThreadCallback mCallback;
    private final UIAnnounceList mAnnounceList = new UIAnnounceList();
    private int mLauncherStatus;

    public ActLauncherThread(Context context, LauncherThreadCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setCurrentContext(Context context) {
        mContext = context;
    }

    public UIAnnounceList getAnnounceList() {
        return mAnnounceList;
    }

    /** 1: the user let an offered update go. */
    public void setLauncherStatus(int status) {
        mLauncherStatus = status;
    }

    @Override
    protected void onPreExecute() {
        mCallback.onLauncherThreadStart(this);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        runTask(TASK_NOTICE, false);
        if (isCancelled()) return false;
        runTask(TASK_UPDATE, false);
        if (isCancelled()) return false;
        boolean made = true;
        for (String path : new String[]{FmFileDefine.PO_LINK_LOCAL_PATH, FmFileDefine.POLINK_TEMP_PATH, FmFileDefine.AUTO_RESTORE_PATH}) {
            File folder = new File(path);
            made &= folder.isDirectory() || folder.mkdirs();
        }
        runTask(TASK_APP_DATA, made);
        return true;
    }

    private void runTask(int taskID, boolean isSuccess) {
        publishProgress(taskID, null);
        publishProgress(taskID, isSuccess);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        int taskID = (Integer) values[0];
        if (values[1] == null) {
            mCallback.onLauncherTaskStart(this, taskID);
        } else {
            mCallback.onLauncherTaskStop(this, taskID, (Boolean) values[1], null);
            if (taskID == TASK_UPDATE)
                mCallback.onLauncherAppVersionUpdateNotify(this, false);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mCallback.onLauncherThreadFinish(this, false);
    }

    @Override
    protected void onCancelled() {
        mCallback.onLauncherThreadFinish(this, true);
    }
}
