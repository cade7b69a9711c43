/*
 * Lists one folder of the device's storage into the list adapter and sorts it, leaving out hidden
 * entries and, in folder-only mode, plain files. Selecting a folder clears the list and lists that
 * folder, and new folders are made on disk. Every method returns 0 on success and 1 on failure.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;

import java.io.File;

/**
 * The operator of the device's storage: lists a folder of the file system, folders only when it
 * serves a folder chooser, and makes folders in it.
 */
public class FmLocalFileOperator extends FmFileOperator {
    private final boolean mFolderOnly;

    public FmLocalFileOperator(Context oContext, boolean folderOnly) {
        super(oContext);
        mFolderOnly = folderOnly;
        // The mode is set before initializePath, so the first listing already runs in chooser or
        // browsing mode.
        mFileListData.mOperationMode = folderOnly ? FmOperationMode.LocalStorageFolder : FmOperationMode.LocalStorage;
        initializePath();
    }

    @Override
    public int makeFileList(String path) {
        // A null or empty path keeps the current path, so a call with no path lists the same
        // folder again.
        if (path != null && path.length() > 0)
            mFileListData.setCurrentPath(path);
        File[] files = new File(mFileListData.getCurrentPath()).listFiles();
        // File.listFiles returns null when the path is not a readable directory or an I/O error
        // occurs; the list is then left as it was.
        if (files == null)
            return 1;
        for (File file : files) {
            if (file.isHidden() || (mFolderOnly && !file.isDirectory()))
                continue;
            // Items are appended, so the list must be cleared before listing again, as onSelect
            // does.
            mFileListData.m_oFileAdapter.addList(FmFileUtil.makeFileItem(file));
        }
        mFileListData.m_oFileAdapter.sortFileList();
        return 0;
    }

    @Override
    public int onSelect(FmFileItem item) {
        if (item == null || !item.isFolder())
            return 1;
        clearFileList();
        // The folder's path is its parent path joined with its full name, e.g. "/sdcard/Docs" and
        // "Work" give "/sdcard/Docs/Work".
        return makeFileList(new File(item.getPath(), item.getFullFileName()).getAbsolutePath());
    }

    @Override
    public int makeNewFolder(String parentPath, String folderName) {
        // mkdirs also creates missing parent folders, and it returns false when the folder already
        // exists, so an existing name gives 1.
        return new File(parentPath, folderName).mkdirs() ? 0 : 1;
    }

    @Override
    public void initializePath() {
        mFileListData.setCurrentPath(FmFileDefine.ROOT_FILE_MANAGER_PATH);
    }
}
