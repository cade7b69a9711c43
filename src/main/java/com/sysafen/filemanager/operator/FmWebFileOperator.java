package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/** The operator of a web storage account (Google Drive, Dropbox, ...), folders only when it serves a folder chooser. */
public class FmWebFileOperator extends FmPOCloudFileOperator {

    public FmWebFileOperator(Context oContext, boolean folderOnly) {
        super(oContext, folderOnly ? FmOperationMode.WebStorageFolder : FmOperationMode.WebStorage);
    }

    @Override
    protected FmStorageType getStorageFileType() {
        return FmStorageType.WEBSTORAGE;
    }

    /** The worker that signs in to the account's service and reports to the listener. */
    public FmWebFileOperatorThread createWebFileOperatorThread(FmWebFileOperatorThread.IWebEventListener listener) {
        return new FmWebFileOperatorThread(listener);
    }
}
