package com.sysafen.filemanager.operator;

import android.app.Activity;

/**
 * Stand-in for the worker that signs in to a web storage service (Dropbox, Box, OneDrive, ...)
 * and moves its files. Web storage sign-in is not rebuilt, so a sign-in is answered as failed
 * (result 0 for operation 10, the sign-in) and there is no session to sign out of.
 */
public class FmWebFileOperatorThread {

    /** Hears the worker's downloads, list updates and results (result 1 ok, 3 cancelled). */
    public interface IWebEventListener {
        void onDownloadProgress(long nCurrentSize);
        void onDownload(String strFileName);
        void onUpdate();
        void onResult(int nResult, int nOperation, int nError);
    }

    private static final int OPERATION_LOGIN = 10;

    private final IWebEventListener mListener;

    public FmWebFileOperatorThread(IWebEventListener listener) {
        mListener = listener;
    }

    public void login(Activity activity, String id, String password, int serviceType, boolean useOauth) {
        if (mListener != null)
            mListener.onResult(0, OPERATION_LOGIN, 0);
    }

    public void logOut(Activity activity, String id, String password, int serviceType) {
    }
}
