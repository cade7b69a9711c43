/*
 * Opens a file in the editor activity registered for its extension. A Builder collects the path,
 * the type code and an optional drive path, storage category and version-preview flag; excute
 * copies them into an intent's extras and starts that editor.
 */
package com.sysafen.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;

/**
 * Opens a file in the editor of its type, as the home opens a file; the drive path, the storage it
 * was opened from and whether it is a revision's preview go with it.
 */
public class FmFileExecutor {

    private final Builder mBuilder;

    private FmFileExecutor(Builder builder) {
        mBuilder = builder;
    }

    /** False when no editor takes the file's type. */
    public boolean excute() {
        // The extension gets a leading dot and is lower-cased before the lookup, so a path ending
        // in "Report.DOCX" is looked up as ".docx".
        Class<?> editor = FmFileExtension.getActivityClassByExtension("." + FmFileUtil.getFileExtString(mBuilder.mPath).toLowerCase());
        if (editor == null)
            return false;
        Intent intent = new Intent(mBuilder.mContext, editor);
        intent.putExtra("key_filename", mBuilder.mPath);
        intent.putExtra("file_type", mBuilder.mExtType);
        intent.putExtra("Doc_open_mode", 0);
        intent.putExtra("key_podrive_path", mBuilder.mPoDrivePath);
        intent.putExtra("key_open_category", mBuilder.mOpenCategoryType);
        intent.putExtra("key_version_preview", mBuilder.mIsVersionPreviewFile);
        // Android refuses to start an activity from a context that is not an Activity, such as the
        // application context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(mBuilder.mContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mBuilder.mContext.startActivity(intent);
        return true;
    }

    public static class Builder {
        private final Context mContext;
        private final String mPath;
        private final int mExtType;
        private String mPoDrivePath;
        private FmStorageType mOpenCategoryType;
        private boolean mIsVersionPreviewFile;

        /**
         * Context, path and type code are fixed here and the setters are optional: an unset drive
         * path or category goes into the intent as null, and the preview flag as false.
         */
        public Builder(Context context, String path, int extType) {
            mContext = context;
            mPath = path;
            mExtType = extType;
        }

        public Builder setPoDrivePath(String poDrivePath) {
            mPoDrivePath = poDrivePath;
            return this;
        }

        public Builder setOpenCategoryType(FmStorageType type) {
            mOpenCategoryType = type;
            return this;
        }

        public Builder setIsVersionPreviewFile(boolean isVersionPreviewFile) {
            mIsVersionPreviewFile = isVersionPreviewFile;
            return this;
        }

        public FmFileExecutor create() {
            return new FmFileExecutor(this);
        }
    }
}
