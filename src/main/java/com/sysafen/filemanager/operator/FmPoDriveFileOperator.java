package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/** The operator of the account's drive, folders only when it serves a folder chooser. */
public class FmPoDriveFileOperator extends FmPOCloudFileOperator {

    public FmPoDriveFileOperator(Context oContext, boolean folderOnly) {
        super(oContext, folderOnly ? FmOperationMode.PoLinkFolder : FmOperationMode.PoLink);
    }

    @Override
    protected FmStorageType getStorageFileType() {
        return FmStorageType.POLINK;
    }
}
