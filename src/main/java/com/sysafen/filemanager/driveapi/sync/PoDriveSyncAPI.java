package com.sysafen.filemanager.driveapi.sync;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.common.service.DocSettingData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRestoreRevision;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.sync.sharedfolder.PoSharedFolderSyncTask;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.FmOperationApiType;
import com.sysafen.filemanager.webstorage.thread.PropertyThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Operation API of the account's PO Drive (its folders and files).
 * The list comes from the account server; with no one signed in there is no list to fetch, so a
 * request is not started and nothing is deleted. Its sync (refresh) brings the shared folders of
 * the drive's local copy up to date, and a file's revisions are asked of the drive server; a
 * failure goes to the operation's listeners and the revisions' listener.
 */
public class PoDriveSyncAPI implements IFmFileOperationAPI, IPoDriveSyncAPI, PoLinkHttpInterface.OnHttpDriveResultListener {

    /** Hears a file's revisions, a revision's download and a restore. */
    public interface OnDriveFileVersionResultListener {
        void OnDriveFileHistoryResult(PoDriveResultFileHistoryData data, boolean isSuccess);
        void OnDriveFileHistoryDownloadResult(String saveFilePath, PoDriveResultDownloadData data);
        void OnDriveFileVersionRestoreResult(PoDriveResultRestoreRevision data, boolean isSuccess);
    }

    private final Context mContext;
    private final Set<FmOperationAPIFactory.IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<FmOperationAPIFactory.IOperationEventListener>());
    private OnDriveFileVersionResultListener mVersionListener;
    private String mDownloadPath;

    public PoDriveSyncAPI(Context context) {
        mContext = context;
    }

    @Override
    public FmOperationApiType getOperationAPIType() {
        return FmOperationApiType.PoLink;
    }

    @Override
    public void addEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.add(listener);
    }

    @Override
    public void removeEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.remove(listener);
    }

    @Override
    public boolean getFileList(String strPath, boolean bForceUpdate) {
        return false;
    }

    /**
     * Syncs the shared folders of the drive's local copy as it stands: their events when each one's
     * reference folder is stored, else their file lists. A failed answer goes to the listeners as a result.
     * Nothing syncs while a document holds the sync lock.
     */
    @Override
    public boolean refresh() {
        if (isDriveSyncLock())
            return false;
        PoSharedFolderSyncTask sharedFolderSyncTask = new PoSharedFolderSyncTask(mContext, this);
        sharedFolderSyncTask.setOnSharedFolderSyncError(resultCode -> {
            for (FmOperationAPIFactory.IOperationEventListener listener : new ArrayList<>(mEventListeners))
                listener.onResult(FmOperationApiType.PoLink, resultCode, 0, 0);
        });
        if (sharedFolderSyncTask.isSyncronizedSharedFolderList())
            sharedFolderSyncTask.requestSharedFolderSync();
        else
            sharedFolderSyncTask.requestSharedFolderFileList();
        return true;
    }

    @Override
    public void cancel() {
        PoLinkHttpInterface.getInstance().IHttpCancel();
    }

    @Override
    public void setOnDriveFileVersionResultListener(OnDriveFileVersionResultListener listener) {
        mVersionListener = listener;
    }

    @Override
    public void requestFileHistory(String fileId) {
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileHistory(fileId);
    }

    @Override
    public void requestFileRestoreRevision(String fileId, int revision, int lastRevision) {
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveRestoreRevision(fileId, revision, lastRevision);
    }

    /** Downloads a revision of the file into the path. */
    @Override
    public boolean downloadV2(String fileId, int revision, String filePath) {
        mDownloadPath = filePath;
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveDownloadRevision(fileId, revision, filePath);
        return true;
    }

    /** The drive server's failure, by request: the revisions, a restore or a revision's download. */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
        if (mVersionListener == null)
            return;
        switch (requestData.subCategoryCode) {
            case 1: mVersionListener.OnDriveFileHistoryResult(null, false); break;
            case 2: mVersionListener.OnDriveFileVersionRestoreResult(null, false); break;
            case 3:
                PoDriveResultDownloadData data = new PoDriveResultDownloadData();
                data.resultCode = errorCode;
                data.requestData = requestData;
                mVersionListener.OnDriveFileHistoryDownloadResult(mDownloadPath, data);
                break;
        }
    }

    /** The drive's file of an id in its local copy. */
    @Override
    public FmFileItem getFileItemWithFileId(String fileId) {
        return PoLinkDBManager.getInstance(mContext).getPoDriveFile(fileId);
    }

    @Override
    public boolean isDriveSyncLock() {
        return mContext.getSharedPreferences("PoLinkDriveUtil", Context.MODE_PRIVATE).getBoolean("syncLock", false);
    }

    @Override
    public void setDriveSyncLock(boolean driveSyncLock) {
        PoLinkDriveUtil.setDriveSyncLock(mContext, driveSyncLock);
    }

    @Override
    public boolean isAllowUploadBigSize() {
        return PoLinkDriveUtil.isAllowUploadBigSize(mContext);
    }

    @Override
    public void setIsAllowUploadBigSize(boolean allow) {
        PoLinkDriveUtil.setIsAllowUploadBigSize(mContext, allow);
    }

    @Override
    public boolean isDriveFileLoaded() {
        return PoLinkDriveUtil.isInitailizedDriveData();
    }

    // What nothing in the tree asks of this API: the answers of a drive that has no session, so
    // nothing is made, moved, sent or fetched.
    @Override public int makeNewFolder(FmFileItem baseItem, String name, boolean isMyFile) { return -1; }
    @Override public int rename(FmFileItem baseItem, String newName) { return -1; }
    @Override public int copy(FmFileItem src, ArrayList<FmFileItem> targets) { return -1; }
    @Override public int move(FmFileItem src, ArrayList<FmFileItem> targets) { return -1; }
    @Override public boolean download(FmFileItem fileItem, String filePath) { return false; }
    @Override public boolean download(String downloadUrl, int fileSize, String filePath) { return false; }
    @Override public boolean getTotalFileProperty(PoLinkFileProperty property) { return false; }
    @Override public boolean getProperty(ArrayList<FmFileItem> items, PropertyThread.OnPropertyDataListener listener) { return false; }
    @Override public boolean upload(FmFileItem fileItem, List<FmFileItem> fileItemList) { return false; }
    @Override public void uploadCancel() { }
    @Override public boolean uploadByConflict(FmFileItem originFileItem, List<FmFileItem> updateList) { return false; }
    @Override public boolean update(FmFileItem fileItem, List<FmFileItem> uploadFileList) { return false; }
    @Override public void requestReadPosition(String fileId) { }
    @Override public void requestFileAuthority(String fileId) { }
    @Override public void getFileInfo(String fileId) { }
    @Override public int getSynchronizeFileCount() { return 0; }
    @Override public int getUploadStatus() { return 0; }
    @Override public boolean hasUploadBigSizeFile() { return false; }
    @Override public FmFileItem getSameMD5FileInPath(FmFileItem uploadFileItem, String localFilePath) { return null; }
    @Override public FmFileItem getCurrentUploadItem() { return null; }
    @Override public void setDocSettingData(String fileId, DocSettingData docSettingData) { }
    @Override public DocSettingData getDocSettingData(String fileId) { return null; }
    @Override public void resumeDirectUploadEvent() { }
    @Override public void pauseDirectUploadEvent() { }
    @Override public void cancelDirectUploadEvent() { }
    @Override public boolean isPauseDirectUpload() { return false; }
    @Override public boolean isDirectUploadRemind() { return false; }
    @Override public boolean isProcessingDirectUpload() { return false; }

    @Override
    public int delete(List<FmFileItem> itemList) {
        return 0;
    }

    private static final String PREF = "PoDriveSyncAPI";

    /** The drive that the account last synced, or null. */
    public static String getDriveId() {
        return CommonContext.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE).getString("driveId", null);
    }

    /** Forgets the drive that the account last synced. */
    public static void clearDriveId(Context context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().remove("driveId").apply();
    }

    /** Forgets the revision up to which the drive was synced, so the next sync starts over. */
    public static void clearDriveLastRevision(Context context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().remove("lastRevision").apply();
    }
}
