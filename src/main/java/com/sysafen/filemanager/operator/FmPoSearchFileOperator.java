/*
 * Search over the account's drive: it keeps the base class's cloud listing and only fixes the
 * Search mode and the storage type.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/** The operator of a search over the account's drive. */
public class FmPoSearchFileOperator extends FmPOCloudFileOperator {

    public FmPoSearchFileOperator(Context oContext) {
        super(oContext, FmOperationMode.Search);
    }

    @Override
    protected FmStorageType getStorageFileType() {
        // It reports the same storage type as the drive operator.
        return FmStorageType.POLINK;
    }
}
