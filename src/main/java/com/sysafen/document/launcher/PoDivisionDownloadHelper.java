/*
 * Starts a cloud file download, or reports that it is not needed, and passes progress and results
 * back to a DownloadCallback. requestDownload first checks whether a local copy already exists. If
 * not, it chooses between the PO-format HTTP API, the co-work share API and the drive sync API by
 * file kind. Results come back asynchronously through this object's listener methods. The
 * constructor registers this object with the APIs, so release should be called when done to detach
 * it from the three factory APIs. It also requests co-work read links and list refreshes and
 * records last access times.
 */
package com.sysafen.document.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.cowork.PoCoworkShareFileOperatorAPI;
import com.sysafen.filemanager.driveapi.poforamt.PoFormatAPICallback;
import com.sysafen.filemanager.driveapi.poforamt.PoFormatHttpAPI;
import com.sysafen.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.operator.FmFolderStatusData;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.ArrayList;
import java.util.List;

public class PoDivisionDownloadHelper implements FmOperationAPIFactory.IOperationEventListener, PoFormatAPICallback {

    private Context mContext;
    private PoDriveSyncAPI mDriveSyncApi = null;
    private PoCoworkShareFileOperatorAPI mCoworkFileAPI = null;
    private PoRecentFileOperatorAPI mRecentAPI = null;
    private PoFormatHttpAPI mPoFormatAPI = null;
    private DownloadCallback mDownloadCallback;
    private CoworkReadLinkCallback mCoworkReadLinkCallback;

    /**
     * Return values of requestDownload. WILL_DOWNLOAD means a request was sent and its result will
     * arrive through DownloadCallback; the other two mean no request was made.
     */
    public static final int WILL_DOWNLOAD = 1;
    public static final int ALREADY_DOWNLOADED = 2;
    public static final int WRONG_FILE_FORMAT = 3;

    public PoDivisionDownloadHelper(Context context, DownloadCallback downloadCallback, CoworkReadLinkCallback readLinkCallback) {
        mContext = context;
        mDownloadCallback = downloadCallback;
        mCoworkReadLinkCallback = readLinkCallback;
        initializePoCloudAPI();
    }

    private void initializePoCloudAPI() {

        // The factory may return null for any of the three types, and the listener is added only
        // to those that exist; the format API is always created and registered.
        mDriveSyncApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);
        if (mDriveSyncApi != null) {
            mDriveSyncApi.addEventListener(this);
        }

        mCoworkFileAPI = (PoCoworkShareFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.CoWorkShare);
        if (mCoworkFileAPI != null) {
            mCoworkFileAPI.addEventListener(this);
        }

        mRecentAPI = (PoRecentFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.Recent);
        if(mRecentAPI != null) {
            mRecentAPI.addEventListener(this);
        }

        mPoFormatAPI = new PoFormatHttpAPI(mContext);
        mPoFormatAPI.registPoFormatAPICallback(this);
    }

    public void release() {
        if (mDriveSyncApi != null) {
            mDriveSyncApi.removeEventListener(this);
        }
        if (mCoworkFileAPI != null) {
            mCoworkFileAPI.removeEventListener(this);
        }
        if (mRecentAPI != null) {
            mRecentAPI.removeEventListener(this);
        }
    }

    public int requestDownload(FmFileItem fileItem) {

        // reject missing or unsynced items
        if(fileItem == null || fileItem.isUnSyncFileItem()){
            return WRONG_FILE_FORMAT;
        }

        // The cache path is converted from PO format to the original format, and that path is both
        // checked for an existing copy and used as the download target.
        String cachePath = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).getAbsoluteCachePath();

        String localPath= PoLinkConvertUtils.convertPoFormatToOriginFormat(cachePath);
        // The local copy counts only when FmFileUtil.isExist accepts both the path and the item's
        // size.
        boolean isOfflineFileExist = FmFileUtil.isExist(localPath, fileItem.getSize());

        if(isOfflineFileExist) {
            return ALREADY_DOWNLOADED;
        }

        // file download
        if (fileItem.isPOFormatFileType()) {
            mPoFormatAPI.reqeustDownloadPOFormatLastSeed(fileItem.getFileId(), localPath);
        } else if (fileItem.isShareReceivedFile()) {
            // A missing share API or a missing sync API is reported as WRONG_FILE_FORMAT, so
            // callers cannot tell it apart from a null or unsynced item.
            if (mCoworkFileAPI == null) {
                return WRONG_FILE_FORMAT;
            }
            mCoworkFileAPI.downloadShareFile(fileItem, localPath);
        } else {
            if (mDriveSyncApi == null) {
                return WRONG_FILE_FORMAT;
            }
            mDriveSyncApi.download(fileItem, localPath);
        }

        return WILL_DOWNLOAD;
    }

    /**
     * Only the drive sync API is cancelled; a download already started through the format or share
     * API keeps running.
     */
    public void cancelDownload() {
        if(mDriveSyncApi != null) {
            mDriveSyncApi.cancel();
        }
    }

    /**
     * Empty or null ids are ignored; mCoworkFileAPI is used without a null check, so the factory
     * must have provided it.
     */
    public void requestReadLink(String coworkId) {
        if(!TextUtils.isEmpty(coworkId)) {
            mCoworkFileAPI.readLink(coworkId);
        }
    }

    public void requestCoworkList() {
        mCoworkFileAPI.refresh();
    }

    /**
     * Wraps the single item in a list because the recent API accepts only lists.
     */
    public void setLastAccessTime(FmFileItem item) {
        List<FmFileItem> list = new ArrayList<>();
        list.add(item);
        mRecentAPI.setLastAccessTime(list);
    }

    @Override
    public void onInitState(FmOperationApiType eType) {
    }

    @Override
    public void onUpdate(FmOperationApiType eType) {
    }

    @Override
    public void onFolderStatusChanged(FmFolderStatusData data, FmFileItem path) {
    }

    /**
     * Completion for share and sync downloads; result code 0 reports the path as complete, and any
     * other code is passed on as the failure type.
     */
    @Override
    public void onDownload(FmOperationApiType eType, String path, IPoResultData resultData) {
        if (mDownloadCallback != null) {
            if(resultData.resultCode == 0) {
                mDownloadCallback.onDownloadComplete(path);
            } else {
                mDownloadCallback.onDownloadFail(resultData.resultCode);
            }
        }
    }
    
    @Override
    public void onDownloadProgress(FmOperationApiType eType, String path, long progress) {
        // The argument order changes here: the callback takes progress first and then the path.
        if (mDownloadCallback != null) {
            mDownloadCallback.onDownloadProgress(progress, path);
        }
    }

    @Override
    public void onContentUsageChanged() {
    }

    @Override
    public void onDriveCapacityChanged() {
    }

    @Override
    public void onContentUsageExceedStatusChanged(boolean isExceed) {
    }

    @Override
    public void onExceedCapacityStatusChanged(boolean isExceed) {
    }

    @Override
    public void onResult(FmOperationApiType eType, int nActionType, int nResult, int nViewId) {

        // only completed operations
        if (nActionType != 1) {
            return;
        }

        // read link result
        if (nResult == 57) {
            if (mCoworkReadLinkCallback != null) {
                mCoworkReadLinkCallback.onReadLinkSuccess();
            }
        }
    }


    @Override
    public void onCoworkDeleteResult(PoResultCoworkDelete poResultCoworkDelete) {

    }

    @Override
    public void onCoworkHideResult(PoResultCoworkHide poResultCoworkHide) {

    }

    @Override
    public void OnPODocumentRevisionResult(PoPODRevisionHistoryResult poResultRevisionHistory) {

    }

    @Override
    public void OnPODocumentLastSeedId(PoPODLastSeedIdResult document) {

    }

    /**
     * Completion for PO-format downloads, which reports the API's downloadPath rather than the
     * requested local path.
     */
    @Override
    public void OnPODocumentDownloadResult(PoPODocumentDownloadResult document) {
        if (mDownloadCallback != null) {
            if(document.resultCode == 0) {
                mDownloadCallback.onDownloadComplete(document.downloadPath);
            } else {
                mDownloadCallback.onDownloadFail(document.resultCode);
            }
        }
    }

    /**
     * An HTTP failure from the format API reaches the callback as an ordinary download failure
     * carrying the HTTP result code.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData poHttpRequestData, int resultCode) {
        if (mDownloadCallback != null) {
            mDownloadCallback.onDownloadFail(resultCode);
        }
    }

    @Override
    public void OnPoDocumentDownloadProgress(String path, long percent) {
        if (mDownloadCallback != null) {
            mDownloadCallback.onDownloadProgress(percent, path);
        }
    }

    public interface DownloadCallback {
        void onDownloadProgress ( long progress , String downloadPath );
        void onDownloadComplete ( String downloadPath );
        void onDownloadFail ( int errorType );

    }

    public interface CoworkReadLinkCallback{
        void onReadLinkSuccess();
    }

}
