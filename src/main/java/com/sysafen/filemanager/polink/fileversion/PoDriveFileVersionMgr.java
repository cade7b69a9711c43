/*
 * Connects file version-history screens to the PoLink drive sync API, sending requests and
 * receiving results. History, restore, download and cancel requests go to the API object taken
 * from FmOperationAPIFactory. Its results come back through the listener methods here, which this
 * object handles. Results reach a caller only after registerFileVersionCallBack installs this
 * object as the API's listener. History results are converted to PoFileHistoryData, and each
 * revision is marked downloaded when its cache file exists. Downloads and previews locate a
 * revision's file through PoLinkFileCacheUtil, keyed by file id, revision number and full name.
 */
package com.sysafen.filemanager.polink.fileversion;

import android.content.Context;

import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRestoreRevision;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileTypeMap;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.PoCacheFileInfo;
import com.sysafen.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.operator.FmFileExecutor;
import com.sysafen.filemanager.operator.FmOperationApiType;

public class PoDriveFileVersionMgr implements PoDriveSyncAPI.OnDriveFileVersionResultListener {
    private Context mContext = null;
    /**
     * Created lazily on first getInstance call; later calls reuse it and ignore their Context.
     */
    private static PoDriveFileVersionMgr mFileSearchMgr = null;
    private IPoDriveSyncAPI mDriveSyncApi = null;

    private FileVersionCallBack mFileVersionCallBack = null;

    private PoDriveFileVersionMgr(Context context) {
        mContext = context;
        // The PoLink operation API is cast to the sync interface that carries the version-history
        // calls.
        mDriveSyncApi = (IPoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);
    }

    public static PoDriveFileVersionMgr getInstance(Context context) {
        if (mFileSearchMgr == null) {
            mFileSearchMgr = new PoDriveFileVersionMgr(context);
        }
        return mFileSearchMgr;
    }

    /**
     * Only one callback is held; a new registration replaces the previous one.
     */
    public void registerFileVersionCallBack(FileVersionCallBack fileVersionCallBack) {
        mFileVersionCallBack = fileVersionCallBack;
        mDriveSyncApi.setOnDriveFileVersionResultListener(this);
    }

    /**
     * The listener is detached first, then the callback is cleared.
     */
    public void unregisterFileVersionCallBack() {
        mDriveSyncApi.setOnDriveFileVersionResultListener(null);
        mFileVersionCallBack = null;
    }

    public void requestFileHistory(String fileId) {
        mDriveSyncApi.requestFileHistory(fileId);
    }

    public void requestFileRestoreRevision(String fileId, int revision, int fileRevisionFromTo) {
        mDriveSyncApi.requestFileRestoreRevision(fileId, revision, fileRevisionFromTo);
    }

    /**
     * Downloads the revision into the cache path derived from file id, revision, full name and
     * size. requestFileExcute and checkCachedHistoryData later look up the same file but pass size
     * 0.
     */
    public void requestFileDownload(String fileId, PoFileHistoryData.HistoryData data) {
        PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileId, data.fileRevision, data.fullName, data.size);
        String mDownloadPath = cacheFileInfo.getAbsoluteCachePath();

        mDriveSyncApi.downloadV2(fileId, data.fileRevision, mDownloadPath);
    }

    public void requestFileDownloadCancel() {
        mDriveSyncApi.cancel();
    }

    /**
     * Opens the cached copy of a revision as a version preview if it exists. The method returns 0
     * whether or not a file was opened.
     */
    public int requestFileExcute(FmFileItem item, PoFileHistoryData.HistoryData data) {
        PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(item.getFileId(), data.fileRevision, data.fullName, 0L);
        if(!cacheFileInfo.isFileCached())
            return 0;


        String mDownloadPath = cacheFileInfo.getAbsoluteCachePath();
        int extType = FmFileTypeMap.getFileType(FmFileUtil.getFileExtString(mDownloadPath));   // 확장자로 파일 타입 가져오기

        // The cached file is opened, while the PoLink path of the current item is passed along as
        // its drive path.
        new FmFileExecutor.Builder(mContext, mDownloadPath, extType)
                .setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(mContext, item.getAbsolutePath()))
                .setOpenCategoryType(FmStorageType.POLINK)
                .setIsVersionPreviewFile(true)
                .create()
                .excute();

        return 0;
    }

    /**
     * Converts the server result, then marks each revision's isDownload flag from the cache.
     */
    private PoFileHistoryData manufactFileHistoryData(PoDriveResultFileHistoryData data) {
        PoFileHistoryData historyData = PoLinkConvertUtils.convertResultFileHistoryToPoFileHistoryData(data);

        // 기존에 다운로드된 리비젼 체크
        checkCachedHistoryData(historyData);

        return historyData;
    }

    /**
     * Updates historyData in place, setting isDownload on each entry. An empty historyList leaves
     * everything unchanged.
     */
    public void checkCachedHistoryData(PoFileHistoryData historyData) {
        String fileId = historyData.fileId;
        PoCacheFileInfo cacheFileInfo;
        for (PoFileHistoryData.HistoryData data : historyData.historyList) {
            cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileId, data.fileRevision, data.fullName, 0L);
            data.isDownload = cacheFileInfo.isFileCached();
        }
    }

    /**
     * Every result handler checks for a null callback, so results arriving after unregistration
     * are dropped.
     */
    @Override
    public void OnDriveFileHistoryResult(PoDriveResultFileHistoryData poDriveResultFileHistoryData, boolean isSuccess) {
        PoFileHistoryData historyData;
        if (isSuccess) {
            historyData = manufactFileHistoryData(poDriveResultFileHistoryData);
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.OnFileVersionListUpdate(historyData);
        } else {
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.onFileVersionHistoryFail();
        }
    }

    @Override
    public void OnDriveFileHistoryDownloadResult(String saveFilePath, PoDriveResultDownloadData notiData) {
        // Result code 0 reports success; null data and other codes report failure.
        if (notiData == null) {
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.OnDownload(false, saveFilePath);
            return;
        }

        if (notiData.resultCode == 0) {
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.OnDownload(true, saveFilePath);
        } else {
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.OnDownload(false, saveFilePath);
        }

    }

    @Override
    public void OnDriveFileVersionRestoreResult(PoDriveResultRestoreRevision poDriveResultRestoreRevision, boolean isSuccess) {
        if (isSuccess) {
            if (mFileVersionCallBack != null) {
                // The restored file is converted only when a callback is present to receive it.
                FmFileItem fileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(poDriveResultRestoreRevision.file);
                mFileVersionCallBack.onFileRevisionRestoreSuccess(fileItem);
            }
        } else {
            if (mFileVersionCallBack != null)
                mFileVersionCallBack.onFileRevisionRestoreFail();
        }
    }

    /**
     * Each drive result maps to one of these methods; OnDownload reports success only for a
     * non-null result with code 0.
     */
    public interface FileVersionCallBack {
        void OnFileVersionListUpdate(PoFileHistoryData historyData);
        void onFileVersionHistoryFail();
        void OnDownload(boolean isSuccess, String savePath);
        void onFileRevisionRestoreSuccess(FmFileItem fileItem);
        void onFileRevisionRestoreFail();
    }
}
