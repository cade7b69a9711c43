package com.sysafen.filemanager.driveapi.utils;

import com.privenex.CommonContext;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.PoCacheFileInfo;

import java.io.File;

/**
 * Where the app keeps its copies of PO Drive files and voice memos: under the app's cache
 * folder, a drive file by its id and revision, a voice memo's voice and text by the memo's id.
 */
public class PoLinkFileCacheUtil {

    private static String getCacheRoot() {
        return CommonContext.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getCacheFilePath(String fileId, long revision, String fileName) {
        return getCacheRoot() + "polink" + File.separator + fileId + "_" + revision + File.separator + fileName;
    }

    public static String getCacheFilePath(FmFileItem item) {
        return getCacheFilePath(item.m_strFileId, item.lastRevision, item.getFullFileName());
    }

    /** Whether the drive file's copy is in the cache, and the path that the copy has there. */
    public static PoCacheFileInfo getCacheFileInfo(FmFileItem item) {
        String path = getCacheFilePath(item);
        return new PoCacheFileInfo(new File(path).exists(), path, true);
    }

    /** The same for a revision of a drive file; a size other than 0 must match the copy's. */
    public static PoCacheFileInfo getCacheFileInfo(String fileId, int revision, String fileName, long size) {
        String path = getCacheFilePath(fileId, revision, fileName);
        File file = new File(path);
        return new PoCacheFileInfo(file.exists() && (size == 0 || file.length() == size), path, true);
    }

    /** The voice memo's voice folder, ending with a separator. */
    public static String getVMemoVoiceCachePath(String voiceId) {
        return getCacheRoot() + "vmemo" + File.separator + voiceId + File.separator + "voice" + File.separator;
    }

    /** The voice memo's text folder, ending with a separator. */
    public static String getVMemoTextCachePath(String voiceId) {
        return getCacheRoot() + "vmemo" + File.separator + voiceId + File.separator + "text" + File.separator;
    }

    /** The first file of the folder whose name ends with the extension, or null. */
    public static File findFileInVoiceFolderByExt(String folderPath, String ext) {
        File[] files = new File(folderPath).listFiles();
        if (files == null)
            return null;
        for (File file : files)
            if (file.isFile() && file.getName().toLowerCase().endsWith(ext.toLowerCase()))
                return file;
        return null;
    }
}
