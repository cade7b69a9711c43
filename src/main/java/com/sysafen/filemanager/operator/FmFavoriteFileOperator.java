package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

/**
 * The operator of the favourite documents: the bookmarks that the sub module keeps
 * (StorageUtils), newest first, with the files that are gone left out.
 */
public class FmFavoriteFileOperator extends FmFileOperator {

    public FmFavoriteFileOperator(Context oContext) {
        super(oContext);
        mFileListData.mOperationMode = FmOperationMode.Favorite;
    }

    @Override
    public int makeFileList(String path) {
        for (File file : new StorageUtils(m_oContext).getBookmark(m_oContext)) {
            mFileListData.m_oFileAdapter.addList(FmFileUtil.makeFileItem(file));
        }
        return 0;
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
