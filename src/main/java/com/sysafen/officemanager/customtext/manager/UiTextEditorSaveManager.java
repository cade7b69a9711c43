/*
 * Saves the text editor's document according to the file flags that setFileInfo records. saveFile
 * either writes in place or, for a file with no place of its own, opens the save dialog. The
 * dialog answers through OnFilePathSelected, which renames the document, clears those flags and
 * saves there, so later saves go in place. mSaveType carries the caller's intent, such as saving
 * then closing, from saveFile through to onSaveComplete. The EvAutoSaveProc singleton calls
 * OnAutoSaveFired, which writes changed text to a cache copy named after the document.
 */
package com.sysafen.officemanager.customtext.manager;

import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity.SAVETYPE;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSaveListener;

import java.io.File;

/**
 * Saves the text editor's document: in place, through the save-as dialog for a file that has no
 * place of its own yet (new, web, temporary or restored new files), and as an automatic copy while
 * the auto-save timer runs.
 */
public class UiTextEditorSaveManager implements UiFileSaveDialogFragment.OnSavePathDialogListener, EvAutoSaveProc.OnAutoSaveListener {

    private final UxTextEditorActivity mActivity;
    private UiTextEditorSaveListener mListener;
    private PoServiceInterface mServiceInterface;
    private UiFileSaveDialogFragment mFileSaveDialog;
    /**
     * Reset to None after a completed save or a cancelled dialog.
     */
    private SAVETYPE mSaveType = SAVETYPE.None;

    private boolean mIsNewFile;
    private boolean mIsWebFile;
    private boolean mIsTempFile;
    private boolean mIsRestoreFile;
    private boolean mIsRestoreNewFile;
    private String mRestoreOriginalPath;
    private String mRestoreFilePath;
    private PoServiceStorageType mOpenStorageType;

    public UiTextEditorSaveManager(UxTextEditorActivity activity) {
        mActivity = activity;
    }

    /**
     * The activity argument is not stored; the dialog uses the activity given to the constructor.
     */
    public void setListener(UiTextEditorSaveListener listener, UxTextEditorActivity activity, PoServiceInterface serviceInterface) {
        mListener = listener;
        mServiceInterface = serviceInterface;
    }

    public void setFileInfo(boolean isNewFile, boolean isWebFile, boolean isTempFile, boolean isRestoreFile, boolean isRestoreNewFile, String restoreOriginalPath) {
        mIsNewFile = isNewFile;
        mIsWebFile = isWebFile;
        mIsTempFile = isTempFile;
        mIsRestoreFile = isRestoreFile;
        mIsRestoreNewFile = isRestoreNewFile;
        mRestoreOriginalPath = restoreOriginalPath;
    }

    public void setOpenStorageType(PoServiceStorageType type) {
        mOpenStorageType = type;
    }

    public void setRestoreFilePath(String path) {
        mRestoreFilePath = path;
    }

    public boolean isNewFile() {
        return mIsNewFile;
    }

    public boolean isWebFile() {
        return mIsWebFile;
    }

    public boolean isTempFile() {
        return mIsTempFile;
    }

    public boolean isRestoreFile() {
        return mIsRestoreFile;
    }

    /** A file with no place of its own is saved through the save-as dialog. */
    private boolean needsSaveAs() {
        // A restored file whose original already has a path is saved in place; only a restored new
        // file needs save-as.
        return mIsNewFile || mIsWebFile || mIsTempFile || mIsRestoreNewFile;
    }

    public void saveFile(SAVETYPE saveType) {
        mSaveType = saveType;
        if (needsSaveAs())
            showSaveAsDialog();
        else
            startSaveProgress(mListener.getFilePath(), false);
    }

    public void saveAndClose(SAVETYPE saveType) {
        // An unchanged file that already has a place closes without writing. A file that needs
        // save-as goes through saveFile even when unchanged.
        if (mListener.isChanged() || needsSaveAs())
            saveFile(saveType);
        else
            mListener.finishActivity();
    }

    /** A changed file that needs save-as asks for its place before the editor closes: true then. */
    public boolean saveAsConfirm() {
        // An unchanged file returns false, so the caller may close it directly.
        if (needsSaveAs() && mListener.isChanged()) {
            mSaveType = SAVETYPE.SavingThenClose;
            showSaveAsDialog();
            return true;
        }
        return false;
    }

    public void showSaveAsDialog() {
        mFileSaveDialog = UiFileSaveDialogFragment.newInstance(UiFileSaveDialogFragment.SaveMode.SAVE);
        // The document name is offered with ".txt" appended.
        mFileSaveDialog.setFileName(mListener.getFileName() + ".txt");
        mFileSaveDialog.setOnSaveListener(mActivity, this);
        mFileSaveDialog.show(mActivity.getSupportFragmentManager(), "file_save");
    }

    public UiFileSaveDialogFragment getFileSaveDialog() {
        return mFileSaveDialog;
    }

    /**
     * A dialog rebuilt after a configuration change is wired to this manager again, so that its
     * answer still arrives here.
     */
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
        mFileSaveDialog = dialog;
        dialog.setOnSaveListener(mActivity, this);
    }

    public void refreshPODriveFolderList() {
        if (mFileSaveDialog != null)
            mFileSaveDialog.refreshFolderList();
    }

    public void onPropertiesResult(boolean needPermission, boolean needShare, int action) {
        if (mFileSaveDialog != null)
            mFileSaveDialog.onPropertiesResult(needPermission, needShare, action);
    }

    /** The dialog's texts come from resources when it is made again, so nothing is kept. */
    public void onLocale() {
        // Only a dialog that is attached is dismissed.
        if (mFileSaveDialog != null && mFileSaveDialog.isAdded())
            mFileSaveDialog.dismissAllowingStateLoss();
    }

    /** Writes the document to path and reports the save to the editor. */
    public void startSaveProgress(String path, boolean isSaveAs) {
        // When the editor does not allow saving, nothing happens and nothing is reported.
        if (!mListener.isEnableSave())
            return;
        // Empty text is handled before the write. The progress indicator is shown around the
        // write, which is finished by the time onStartSaveProcess returns.
        mListener.checkEmptyString();
        mListener.onSaveProgress(true);
        mListener.onStartSaveProcess(path, false, isSaveAs, false);
        mListener.onSaveProgress(false);
        // Success is judged only by the file existing after the write; otherwise error -1 is
        // reported and the save type is kept.
        if (!new File(path).exists()) {
            mListener.onSaveError(-1);
            return;
        }
        // The temp-change flag is cleared, the completion is reported with the pending save type,
        // and the type is reset so the next save starts from None.
        mListener.onResetTempFileChanged();
        mListener.onSaveComplete(false, isSaveAs, mSaveType);
        mSaveType = SAVETYPE.None;
    }

    @Override
    public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode saveMode, String szUploadPath, String szLocalPath, PoServiceInterface.PoServiceStorageData storageData, int nPageMode) {
        // The upload path is passed on only when the dialog gives one.
        if (szUploadPath != null)
            mListener.setSelectPath(szUploadPath);
        mListener.onChangeFilePath(szLocalPath);
        String name = new File(szLocalPath).getName();
        // For example, "notes.txt" becomes "notes", while "notes.md" is kept as it is.
        mListener.onChangeFielName(name.endsWith(".txt") ? name.substring(0, name.length() - 4) : name);
        // The flags are cleared before saving, so later calls to saveFile write in place to this
        // path.
        mIsNewFile = false;
        mIsWebFile = false;
        mIsTempFile = false;
        mIsRestoreNewFile = false;
        startSaveProgress(szLocalPath, true);
    }

    @Override
    public void OnSaveDialogCancelDismiss() {
        // Resetting the type drops any pending save-then-close.
        mSaveType = SAVETYPE.None;
        mListener.OnSaveDialogCancleDismiss();
    }

    @Override
    public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action) {
        onPropertiesResult(needPermission, needShare, action);
    }

    /** Records the read position of the document. */
    public void upLoadTextInfo() {
        mListener.saveTextInfo(null);
    }

    public void setAutoSave() {
        // The listener is set before the timer starts, so the first tick reaches this manager.
        EvAutoSaveProc.getInstance().setListener(this);
        EvAutoSaveProc.getInstance().initializeTimer();
    }

    public void onStopAutoSave() {
        EvAutoSaveProc.getInstance().TimerOff();
    }

    private File getAutoSavedFile() {
        // For example, /docs/a.txt maps to autosave_a.txt in the cache directory, so documents
        // with the same name share one copy.
        return new File(mActivity.getCacheDir(), "autosave_" + new File(String.valueOf(mListener.getFilePath())).getName());
    }

    /** Keeps a copy of a changed document beside the app's cache, never over the file itself. */
    @Override
    public void OnAutoSaveFired() {
        // Skips when nothing has changed since the last save or auto-save, or when the document
        // has no path.
        if (mListener == null || !mListener.getTempFileModified() || mListener.getFilePath() == null)
            return;
        mListener.onStartSaveProcess(getAutoSavedFile().getPath(), false, false, false);
        // The flag is cleared so the next tick writes only after new changes.
        mListener.onResetTempFileChanged();
    }

    public void deleteAutoSavedFile() {
        // Uses the same path check as OnAutoSaveFired, which names the same cache file.
        if (mListener != null && mListener.getFilePath() != null)
            getAutoSavedFile().delete();
    }
}
