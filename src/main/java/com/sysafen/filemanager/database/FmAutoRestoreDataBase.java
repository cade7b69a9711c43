package com.sysafen.filemanager.database;

import android.content.Context;

import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileUtil;

/**
 * The documents that the editors saved on their own for a restore (FmFileDefine.AUTO_RESTORE_PATH,
 * which AutoRestoreUtil offers from): a closed document's copy is dropped, or all of them.
 */
public class FmAutoRestoreDataBase {
    private static final FmAutoRestoreDataBase sInstance = new FmAutoRestoreDataBase();

    public static FmAutoRestoreDataBase getInstance() {
        return sInstance;
    }

    public void deleteAutoRestoreDoc(Context context, String path) {
        if (path != null)
            FmFileUtil.deleteFile(path);
    }

    public void deleteAll() {
        FmFileUtil.deleteFileInFolder(FmFileDefine.AUTO_RESTORE_PATH);
    }
}
