package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;
import java.util.List;

/**
 * The operator of the favourite documents: the bookmarks that the sub module keeps
 * (StorageUtils), listed as the recent documents are.
 */
public class FmFavoriteFileOperator extends FmLocalRecentFileOperator {

    public FmFavoriteFileOperator(Context oContext) {
        super(oContext);
        mFileListData.mOperationMode = FmOperationMode.Favorite;
    }

    @Override
    protected List<File> listFiles(StorageUtils storage) {
        return storage.getBookmark(m_oContext);
    }
}
