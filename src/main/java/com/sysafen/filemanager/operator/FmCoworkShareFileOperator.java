/*
 * Lists the account's co-work shares through the PO cloud operator, running it in the CoworkShare
 * mode and reporting SHARE as its storage type.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/** The operator of the account's co-work shares. */
public class FmCoworkShareFileOperator extends FmPOCloudFileOperator {

    public FmCoworkShareFileOperator(Context oContext) {
        super(oContext, FmOperationMode.CoworkShare);
    }

    @Override
    protected FmStorageType getStorageFileType() {
        return FmStorageType.SHARE;
    }
}
