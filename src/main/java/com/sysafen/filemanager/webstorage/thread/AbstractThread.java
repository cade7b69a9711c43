package com.sysafen.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

import java.util.ArrayList;

/**
 * Base of the web storage workers: the account, the items, the handler that the outcome's
 * runnable is posted to, and the shared cancel flag.
 */
public abstract class AbstractThread extends Thread {

    protected String threadType;
    protected Context context;
    protected int serviceType;
    protected String userId;
    protected FmFileItem targetItem;
    protected ArrayList<FmFileItem> sourceList;

    protected Handler handler;
    protected Runnable postSuccess;
    protected Runnable postFailure;
    protected Runnable postCancel;

    protected AbstractThread(String name) {
        super(name);
        threadType = name;
    }

    /** True once the user cancelled the web storage request. */
    public boolean isCancel() {
        return WebStorageData.m_bCancel;
    }

    /** The worker's last step, after its outcome was posted: it forgets the outcome's runnables. */
    protected void done() {
        postSuccess = null;
        postFailure = null;
        postCancel = null;
    }
}
