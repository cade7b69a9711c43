package com.privenex.common.service;

import com.sysafen.filemanager.FmStorageType;

/**
 * What the document service knows of the open document: where it came from and where it is
 * saved to, whether it is the user's own or shared, its drive id and revision.
 */
public interface IPoServiceData {
    String getFileId();
    String getFilePath(String fileId);
    long getFileRevision();
    String getTaskId();
    boolean isMyFile();
    void setMyFile(boolean myFile);
    boolean isShared();
    boolean isSharedMyFile();
    boolean isSharedFolderChildItem();
    boolean isPoFormatFile();
    String getPoFormatPath();
    boolean isVersionPreviewFile();
    String getUploadPath();
    void setUploadPath(String uploadPath);
    PoServiceInterface.PoServiceStorageData getTargetStorageData();
    void setTargetStorageData(PoServiceInterface.PoServiceStorageData storageData);
    long getStarredDataTime();
    void setStarredDataTime(long time);
    FmStorageType getOpenStorageType();
    FmStorageType convertServiceStorageToFmStorageType(PoServiceStorageType type);
    boolean IsFileCached();
    boolean IsCloudUploadFail();
    String makeUsageParam(String filePath);
}
