/*
 * Implemented by the document screen and handed to PoServiceExecutor, which reads the file path
 * and extension type through it and passes starred-time changes back to the screen.
 */
package com.privenex.common.service;

/**
 * What the document service asks of the open document's screen.
 */
public interface PoDocInfoInterface {
    boolean isExcuteByOtherApp();
    void setExcuteByOtherApp(boolean byOtherApp);
    boolean isExternalDownlaodDoc();
    void setExternalDownloadDoc(boolean externalDownload);
    /**
     * PoServiceExecutor.makeUsageParam puts this number before a "|" and the inflow route name.
     */
    int getDocExtensionType();
    String getFilePath();
    void setFilePath(String filePath);
    void setCurrentPath(String currentPath);
    String getCurrentPath();
    String getFileId();
    void setFileId(String fileId);
    void setStarredTime(long starredTime);
    boolean isDocModified();
    long getDocSize();
    boolean isNewFile();
    boolean isNewTemplateFile();
    String getEditorId();
}
