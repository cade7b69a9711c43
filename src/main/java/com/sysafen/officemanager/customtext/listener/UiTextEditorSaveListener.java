/*
 * The save side keeps no editor state of its own. It reads the file's name, paths, changed flags
 * and whether saving is allowed through these calls, starts the editor's save with a path and the
 * save-as and security flags, and gets progress, completion and error codes back the same way.
 * Temporary and full saves have separate completion calls, each given the auto-save and save-as
 * flags and the save type.
 */
package com.sysafen.officemanager.customtext.listener;

import com.privenex.office.common.UxOfficeBaseActivity.SAVETYPE;

/** What the text editor's save manager asks of the editor screen while it saves. */
public interface UiTextEditorSaveListener {
    boolean isChanged();
    void finishActivity();
    void requestFocus();
    void saveTextInfo(String strPassword);
    void onTempSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType);
    void onSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType);
    void onSaveError(int result);
    void onStartSaveProcess(String path, boolean isExcel, boolean isSaveAs, boolean isSaveBeforeSecurity);
    void onSaveProgress(boolean flag);
    void setSelectPath(String path);
    void OnSaveDialogCancleDismiss();
    void onChangeFilePath(String path);
    String getFileName();
    String getFilePath();
    String getSavePathForRestoredFile();
    void onChangeFielName(String fileName);
    boolean isSharedMyFile();
    boolean isEnableSave();
    void checkEmptyString();
    String getFileId();
    String getCurrentPath();
    boolean getTempFileModified();
    void onResetTempFileChanged();
    void setSaveMode(int value);
}
