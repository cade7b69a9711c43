package com.sysafen.document.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.dialog.DlgFactory;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

import java.io.File;

/**
 * The documents that an editor saved on its own while it was open (FmFileDefine.AUTO_RESTORE_PATH)
 * and that were left there when it closed: the home screen offers the newest one to be opened
 * again, kept as a copy or dropped.
 */
public class AutoRestoreUtil {

    public interface OnRestoreListener {
        /** Opens the restored document. */
        void OnRestore(FmFileItem targetFileItem);

        /** Keeps a copy of the restored document. */
        void OnSaveRestoreFile(FmFileItem fileItem);
    }

    public static boolean hasRestoreFiles(Context context) {
        return getRestoreFile(context) != null;
    }

    /** The newest document in the restore folder, or null. */
    public static File getRestoreFile(Context context) {
        File[] files = new File(FmFileDefine.AUTO_RESTORE_PATH).listFiles(File::isFile);
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (newest == null || file.lastModified() > newest.lastModified())
                    newest = file;
            }
        }
        return newest;
    }

    /** Restore opens the document, Save keeps a copy, Delete drops it; the last two remove it from the restore folder. */
    public static Dialog createAutoRestoreDlg(File file, Activity activity, OnRestoreListener listener) {
        FmFileItem item = FmFileUtil.makeFileItem(file);
        return DlgFactory.createDefaultDialog(activity, activity.getString(R.string.auto_restore), 0,
                activity.getString(R.string.string_auto_restore_message, item.getFullFileName()),
                activity.getString(R.string.restore), activity.getString(R.string.delete), activity.getString(R.string.string_filemanager_save),
                false, (isPositive, isCheck, isCheck2, button) -> {
                    if (isPositive) {
                        listener.OnRestore(item);
                        return;
                    }
                    if (button == 1)
                        listener.OnSaveRestoreFile(item);
                    file.delete();
                });
    }
}
