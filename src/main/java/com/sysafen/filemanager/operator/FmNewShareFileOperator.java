package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/** The operator of the files that others newly shared with the account. */
public class FmNewShareFileOperator extends FmPOCloudFileOperator {

    public FmNewShareFileOperator(Context oContext) {
        super(oContext, FmOperationMode.NewShare);
    }

    @Override
    protected FmStorageType getStorageFileType() {
        return FmStorageType.NEW_SHARE;
    }
}
