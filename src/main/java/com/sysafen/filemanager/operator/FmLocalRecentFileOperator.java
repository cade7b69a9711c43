package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;
import java.util.List;

/**
 * The operator of the recent documents opened on this device: the recent list that the sub
 * module keeps (StorageUtils), newest first, with the files that are gone left out.
 */
public class FmLocalRecentFileOperator extends FmFileOperator {

    public FmLocalRecentFileOperator(Context oContext) {
        super(oContext);
        mFileListData.mOperationMode = FmOperationMode.Recent;
    }

    @Override
    public int makeFileList(String path) {
        for (File file : listFiles(new StorageUtils(m_oContext))) {
            mFileListData.m_oFileAdapter.addList(FmFileUtil.makeFileItem(file));
        }
        return 0;
    }

    /** The files this operator lists, from the sub module's lists. */
    protected List<File> listFiles(StorageUtils storage) {
        return storage.getRecent(m_oContext);
    }

    @Override
    public int onSelect(FmFileItem item) {
        return 1;
    }

    @Override
    public int makeNewFolder(String parentPath, String folderName) {
        return 1;
    }
}
