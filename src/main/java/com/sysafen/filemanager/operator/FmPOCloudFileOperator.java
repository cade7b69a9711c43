package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;

/**
 * Base of the operators of the account's cloud lists (the drive, its shares, search and the web
 * storages). Their files come from the account server for a signed-in user; sign-in is a service
 * that this build does not rebuild (no one is signed in), so each list holds nothing.
 */
public abstract class FmPOCloudFileOperator extends FmFileOperator {

    protected FmPOCloudFileOperator(Context oContext, FmOperationMode mode) {
        super(oContext);
        mFileListData.mOperationMode = mode;
    }

    protected abstract FmStorageType getStorageFileType();

    @Override
    public int makeFileList(String path) {
        if (path != null && path.length() > 0)
            mFileListData.setCurrentPath(path);
        return 0;
    }

    @Override
    public int onSelect(FmFileItem item) {
        if (item == null || !item.isFolder())
            return 1;
        clearFileList();
        return makeFileList(item.getAbsolutePath());
    }

    @Override
    public int makeNewFolder(String parentPath, String folderName) {
        return 1;
    }
}
