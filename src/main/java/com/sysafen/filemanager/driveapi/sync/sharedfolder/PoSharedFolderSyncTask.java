/*
 * Keeps an in-memory map from shared folder ids to their stored revisions, built from the local
 * DB. The map is used to request event lists from the server. Before every request, this task
 * registers itself as the shared-folder result listener on the HTTP interface singleton, and
 * results come back through the two callbacks. Event results go to PoSharedFolderEventHandler, and
 * each folder's new revision is written to the DB. File-list results insert the reference folder,
 * the shared folder and the contained file records. Both callbacks then rebuild the map and notify
 * Observable observers, but only if something was marked changed.
 */
package com.sysafen.filemanager.driveapi.sync.sharedfolder;

import android.content.Context;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class PoSharedFolderSyncTask extends Observable implements PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener {

    /**
     * Called only for failed event-list results.
     */
    public interface OnSharedFolderSyncErrorCallBack {
        void onSharedFolderSyncError(int resultCode);
    }

    private OnSharedFolderSyncErrorCallBack mOnSharedFolderSyncError;

    private PoSharedFolderEventHandler mEventHandler;

    private PoLinkDBManager mPolinkDBManager;

    /**
     * Keys are shared folder file ids. makeSharedFolderMap replaces the whole map, so entries show
     * the DB as it was at the last rebuild.
     */
    private HashMap<String, PoSharedFolderObject> mFolderObjectMap;

    public PoSharedFolderSyncTask(Context context, IPoDriveSyncAPI driveSyncAPI) {
        mEventHandler = new PoSharedFolderEventHandler(context, driveSyncAPI);
        // The handler gets a reference to this task before the map is built.
        mEventHandler.setSharedFolderManager(this);

        mPolinkDBManager = PoLinkDBManager.getInstance(context);
        makeSharedFolderMap();
    }

    public void setOnSharedFolderSyncError(OnSharedFolderSyncErrorCallBack listener) {
        mOnSharedFolderSyncError = listener;
    }

    /**
     * Sends one batch request covering every mapped folder. With an empty map, no request is made.
     */
    public void requestSharedFolderSync() {
        Iterator<String> folderIds = mFolderObjectMap.keySet().iterator();
        List<String> folderList = new ArrayList<String>();
        while (folderIds.hasNext()) {
            folderList.add(folderIds.next());
        }
        if (folderList.size() > 0) {
            requestShareFolderEventList(folderList);
        }
    }

    public void requestShareFolderEventList(List<String> folderList) {
        // Re-registers this task as the result listener before each request.
        PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
        PoRequestSharedFolderEventList requestData = new PoRequestSharedFolderEventList();
        for (String folderId : folderList) {
            PoRequestSharedFolderEventList.SharedFolderEventListRequestItem item = new PoRequestSharedFolderEventList.SharedFolderEventListRequestItem();
            item.folderId = folderId;
            // Every id passed must be a key in the map. A missing id makes get return null, and
            // getRevision then throws NullPointerException.
            item.revision = mFolderObjectMap.get(folderId).getRevision();
            requestData.folderList.add(item);
        }
        PoLinkHttpInterface.getInstance().IHttpDriveShareFolderEventList(requestData);
    }

    public void requestShareFolderFileList(List<FmFileItem> folderList) {
        PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
        PoRequestSharedFolderFileList requestData = new PoRequestSharedFolderFileList();
        for (FmFileItem fmItem : folderList) {
            PoRequestSharedFolderFileList.SharedFolderListRequestItem item = new PoRequestSharedFolderFileList.SharedFolderListRequestItem();
            item.folderId = fmItem.m_strFileId;
            requestData.folderList.add(item);
        }
        // Requests all statuses and types, recursively, so the whole tree under each shared folder
        // is returned.
        requestData.fileStatus = PoHttpEnum.FileStatus.ALL;
        requestData.fileType = PoHttpEnum.FileType.ALL;
        requestData.recursive = true;
        PoLinkHttpInterface.getInstance().IHttpDriveShareFolderFileList(requestData);
    }

    /**
     * Single-folder variant with the same request settings as the list version.
     */
    public void requestShareFolderFileList(FmFileItem fmItem) {
        PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
        PoRequestSharedFolderFileList requestData = new PoRequestSharedFolderFileList();
        PoRequestSharedFolderFileList.SharedFolderListRequestItem item = new PoRequestSharedFolderFileList.SharedFolderListRequestItem();
        item.folderId = fmItem.m_strFileId;
        requestData.folderList.add(item);
        requestData.fileStatus = PoHttpEnum.FileStatus.ALL;
        requestData.fileType = PoHttpEnum.FileType.ALL;
        requestData.recursive = true;
        PoLinkHttpInterface.getInstance().IHttpDriveShareFolderFileList(requestData);
    }

    /**
     * Rebuilds from scratch. Hidden folders are skipped, and a folder is added only when its
     * referenceId resolves to a stored drive file, such as the reference folder records inserted
     * by OnDriveSharedFolderFileListResult.
     */
    public void makeSharedFolderMap() {
        if (mFolderObjectMap != null) {
            mFolderObjectMap.clear();
        }
        mFolderObjectMap = new HashMap<String, PoSharedFolderObject>();

        ArrayList<FmFileItem> fmFileList = mPolinkDBManager.getSharedFolderList();
        for (FmFileItem fmItem : fmFileList) {
            if (fmItem.hide) {
                continue;
            }
            FmFileItem poDriveFileItem = mPolinkDBManager.getPoDriveFile(fmItem.referenceId);
            if (poDriveFileItem != null) {
                // The revision comes from the shared folder row itself, not from the reference
                // folder.
                PoSharedFolderObject folderObj = new PoSharedFolderObject(fmItem.m_strFileId, fmItem.sharedFolderDriveResion);
                mFolderObjectMap.put(fmItem.m_strFileId, folderObj);
            }
        }
    }

    /**
     * Writes the new revision back with insertPoDriveFile and ignores unknown ids. The map only
     * picks up the change when makeSharedFolderMap runs again.
     */
    private void updateSyncFolderRevision(String folderId, int newRevision) {
        FmFileItem poDriveFileItem = mPolinkDBManager.getPoDriveFile(folderId);
        if (poDriveFileItem == null) {
            return;
        }
        poDriveFileItem.sharedFolderDriveResion = newRevision;
        mPolinkDBManager.insertPoDriveFile(poDriveFileItem);
    }

    /**
     * Deletes every stored file whose path contains the reference folder's path, then the
     * reference folder itself. It then rebuilds the map, which drops the folder from later event
     * requests. Nothing happens if the reference folder is not stored.
     */
    public void deleteSharedFolderData(FmFileItem sharedFolder) {
        FmFileItem referenceFolderItem = mPolinkDBManager.getPoDriveFile(sharedFolder.referenceId);
        if (referenceFolderItem == null) {
            return;
        }
        ArrayList<FmFileItem> deleteTargetList = mPolinkDBManager.getPoDriveFilesByContainPath(referenceFolderItem.getAbsolutePath());
        for (FmFileItem daleteItem : deleteTargetList) {
            mPolinkDBManager.deleteFile(daleteItem);
        }
        mPolinkDBManager.deleteFile(referenceFolderItem);
        makeSharedFolderMap();
    }

    /**
     * Returns false at the first visible shared folder whose reference folder is not stored.
     * Hidden folders are ignored, and an empty list counts as synchronized.
     */
    public boolean isSyncronizedSharedFolderList() {
        ArrayList<FmFileItem> fmFileList = mPolinkDBManager.getSharedFolderList();
        for (FmFileItem fmItem : fmFileList) {
            if (fmItem.hide) {
                continue;
            }
            FmFileItem poDriveFileItem = mPolinkDBManager.getPoDriveFile(fmItem.referenceId);
            if (poDriveFileItem == null) {
                return false;
            }
        }
        return true;
    }

    public void requestSharedFolderFileList() {
        ArrayList<FmFileItem> fmFileList = mPolinkDBManager.getSharedFolderList();
        ArrayList<FmFileItem> targetList = new ArrayList<FmFileItem>();
        for (FmFileItem fmItem : fmFileList) {
            if (fmItem.hide) {
                continue;
            }
            targetList.add(fmItem);
        }
        // With no visible shared folders, no request is sent. The map is rebuilt directly, which
        // clears out stale entries.
        if (targetList.size() > 0) {
            requestShareFolderFileList(targetList);
        } else {
            makeSharedFolderMap();
        }
    }

    @Override
    public void OnDriveSharedFolderEventListResult(PoSharedFolderEventResult resultData) {
        // Only code 0 is processed. Any other code goes to the error callback, if one is set, with
        // no map rebuild or notification.
        if (resultData.resultCode == 0) {

            for (PoSharedFolderEventResult.SharedFolderEventObject response : resultData.list) {
                for (PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult eventResult : response.eventList) {
                    // setChanged only raises the flag. notifyObservers below runs once, after all
                    // folders, and does nothing unless some event raised it.
                    if (mEventHandler.handleSharedFolderSyncEvent(eventResult)) {
                        setChanged();
                    }
                }
                // The revision is saved after the folder's events are handled. The next event-list
                // request starts from it once the map is rebuilt.
                updateSyncFolderRevision(response.folderId, response.revision);
            }
            makeSharedFolderMap();
            notifyObservers();
        } else {
            if (mOnSharedFolderSyncError != null) {
                mOnSharedFolderSyncError.onSharedFolderSyncError(resultData.resultCode);
            }
        }
    }

    @Override
    public void OnDriveSharedFolderFileListResult(PoSharedFolderListResult resultData) {
        // Nonzero codes are not handled here, and the error callback is not called.
        if (resultData.resultCode == 0) {
            ArrayList<FmFileItem> insertItemList = new ArrayList<FmFileItem>();
            for (PoSharedFolderListResult.SharedFolderItem sharedFolderData : resultData.list) {
                // sync할 때는 앞으로 계속 사용되는 referenceFolder 만들고
                FmFileItem referenceFile = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(sharedFolderData.referenceFolderInfo);
                // originalId on the reference folder holds the shared folder's id, linking the two
                // records.
                referenceFile.originalId = sharedFolderData.sharedFolderInfo.fileId;
                insertItemList.add(referenceFile);

                FmFileItem sharedFolderFile = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(sharedFolderData.sharedFolderInfo);
                // A zero revision ends the callback with an exception. This folder's records are
                // not inserted, and the map is neither rebuilt nor notified. Records inserted for
                // earlier folders in this result stay in the DB.
                if (sharedFolderData.revision == 0) {
                    throw new IllegalStateException("sharedFolderData.revision is 0");
                }
                // This is the revision makeSharedFolderMap reads when building later event-list
                // requests.
                sharedFolderFile.sharedFolderDriveResion = sharedFolderData.revision;
                insertItemList.add(sharedFolderFile);

                for (PoDriveResultFileListData.FileDataObject fileData : sharedFolderData.fileList) {
                    insertItemList.add(PoLinkConvertUtils.convertFileDataObjectToFmFileItem(fileData));
                }

                if (insertItemList.size() > 0) {
                    mPolinkDBManager.insertPoDriveFiles(insertItemList);
                    setChanged();
                }
            }
            // The map is rebuilt after the inserts, so newly stored reference folders let their
            // shared folders join the next event sync.
            makeSharedFolderMap();
            notifyObservers();
        }
    }
}
