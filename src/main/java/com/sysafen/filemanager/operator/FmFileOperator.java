package com.sysafen.filemanager.operator;

import java.util.ArrayList;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileListData;
import com.sysafen.filemanager.FmOperationMode;

/**
 * Base of the file operators that FmFileDomain keeps, one a storage mode: each lists the folder it
 * stands in into its FmFileListData and sends its listener an event when the list changed
 * (256: the list was made again; other values are the operators' result codes).
 */
public abstract class FmFileOperator {
    public interface IEventListener {
        void onEvent(FmOperationMode mode, int event, int result, Object object);
    }

    public interface OnPoFormatResultListener {
        void onPoFormatValidateResult(int subCode, FmFileItem fmFileItem);
        void onPoFormatSeedDownloadResult(int result, FmFileItem fmFileItem, String fileName);
        void onPoFormatSeedDownloadProgress(FmFileItem fmFileItem, String fileName, long percent);
    }

    protected final Context m_oContext;
    protected FmFileListData mFileListData = new FmFileListData();
    protected IEventListener mOperationEventListener;
    protected OnPoFormatResultListener mPoFormatResultListener;

    protected FmFileOperator(Context oContext) {
        m_oContext = oContext;
    }

    public void setEventListener(IEventListener listener) {
        mOperationEventListener = listener;
    }

    public void setPoFormatResultListener(OnPoFormatResultListener listener) {
        mPoFormatResultListener = listener;
    }

    protected void sendOperationEvent(int event, int result, Object object) {
        if (mOperationEventListener != null)
            mOperationEventListener.onEvent(mFileListData.mOperationMode, event, result, object);
    }

    /** The files that the operator lists now. */
    public ArrayList<FmFileItem> getFileList() {
        return getFileListData().m_oFileAdapter.getFileList();
    }

    public FmFileListData getFileListData() {
        return mFileListData;
    }

    public String getCurrentPath() {
        return mFileListData.getCurrentPath();
    }

    public void clearFileList() {
        mFileListData.m_oFileAdapter.clearList();
    }

    public int getRefreshedFileCount() {
        return mFileListData.m_oFileAdapter.getCount();
    }

    /** Lists the folder at path (the current one when path is empty); 0 when it was read. */
    public abstract int makeFileList(String path);

    /** Opens the item: a folder becomes the current one; 0 when it did. */
    public abstract int onSelect(FmFileItem item);

    public abstract int makeNewFolder(String parentPath, String folderName);

    /** Makes the list of the current folder again and sends its result. */
    protected void updateList() {
        clearFileList();
        int result = makeFileList(getCurrentPath());
        sendOperationEvent(result == 0 ? 256 : result, 0, null);
    }

    public int updateFileList() {
        updateList();
        return 0;
    }

    public int refresh() {
        updateList();
        return 0;
    }

    /**
     * Uploads the files into the folder at path of the operator's storage, or updates the copies
     * there; -1 for a storage that takes no uploads (the device's, and the web storages, whose
     * sign-in is not rebuilt).
     */
    public int upload(ArrayList<FmFileItem> items, String path) {
        return -1;
    }

    public int update(ArrayList<FmFileItem> items, String path) {
        return -1;
    }

    public boolean cancelAction() {
        return false;
    }

    public void initializePath() {
        mFileListData.setCurrentPath(null);
    }

    public void release() {
        mOperationEventListener = null;
        mPoFormatResultListener = null;
        clearFileList();
    }

    /**
     * Downloads of the account's shared and voice memo files, and the PO format's seed files: -1,
     * as the account's drive is not rebuilt (no one is signed in).
     */
    public int download(ArrayList<FmFileItem> items, String path) {
        return -1;
    }

    public int downloadPoVMemoSeedFile(FmFileItem item, boolean convert) {
        return -1;
    }

    public int checkVMemoConvertText(FmFileItem item) {
        return -1;
    }

    public int downloadPoFormatSeedFile(FmFileItem item) {
        return -1;
    }

    public void executePoFormatSeedFile(FmFileItem item) {
    }
}
