/*
 * Uploads one file in 5 MB chunks. The chunk rows are recorded through the event DB manager, and
 * the chunk requests are sent through the shared HTTP interface singleton. performPartialUpload
 * creates the rows and sends the first batch. Each successful chunk result passed to
 * handlePartialUploadResult marks that row uploaded and calls resumePartialUpload. That method
 * either sends more pending chunks or, once none remain, requests finalization.
 * mRequestedChunkDataList tracks chunks whose requests are outstanding across these calls, and
 * finalize-result or cancel handling clears it. Chunk progress is stored in the database, so
 * resuming reads it back by upload id.
 */
package com.sysafen.filemanager.driveapi.sync.manager;

import android.content.Context;

import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultPartialUploadData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;

import java.io.File;
import java.util.ArrayList;

public class PoPartialUploadTask {
    private static final String TAG = PoSyncLogUtils.makeLogTag(PoPartialUploadTask.class);
    Context mContext;
    PoLinkSyncEventDBManger mEventDBManger;
    /**
     * Holds the chunks that have been sent and whose results are not yet handled. Its size limits
     * how many new requests requestPartialUpload may send.
     */
    private ArrayList<PoChunkData> mRequestedChunkDataList = new ArrayList<PoChunkData>();

    public PoPartialUploadTask(Context context, PoLinkSyncEventDBManger eventDBManger) {
        this.mContext = context;
        this.mEventDBManger = eventDBManger;
    }

    /**
     * The uploadId is saved on the sync event before the chunk rows are created, so a later resume
     * or cancel can find them by that id. Every chunk copies the same path, fileId and revision.
     */
    public void performPartialUpload(PoLinkReservedSyncItem syncItem, String uploadId, String fileId, int revision) {
        String filePath = syncItem.eventTargetFile.getAbsolutePath();
        PoDriveSyncEvent oSyncEvent = syncItem.oSyncEvent;
        oSyncEvent.uploadId = uploadId;
        mEventDBManger.updateSyncEvent(oSyncEvent);
        ArrayList<PoChunkData> chunkDataList = insertChunkData(filePath, uploadId, fileId, revision);
        requestPartialUpload(chunkDataList);
    }

    /**
     * Called both from outside and after every successful chunk result. When no chunk is pending,
     * it reloads all rows, including uploaded ones, and finalizes only if at least one row exists.
     * If the upload id has no rows, it does nothing.
     */
    public void resumePartialUpload(PoLinkReservedSyncItem syncItem, String uploadId) {
        ArrayList<PoChunkData> chunkDataList = getShouldUploadChunkData(uploadId);
        PoSyncLogUtils.LOGD(TAG, "resumePartialUpload uploadId : " + uploadId + " shouldUploadChunk count : " + chunkDataList.size());
        if (chunkDataList.size() == 0) {
            chunkDataList = mEventDBManger.getPartialUploadChunkData(uploadId);
            if (chunkDataList.size() > 0) {
                requestFinalizePartialUpload(syncItem, chunkDataList);
            }
        } else {
            requestPartialUpload(chunkDataList);
        }
    }

    public void handlePartialUploadResult(PoLinkReservedSyncItem syncItem, PoDriveResultPartialUploadData partialuploadData) {
        // A nonzero code returns without touching the DB rows or the in-flight list.
        if (partialuploadData.resultCode != 0) {
            // 성공이 아닐때..
            return;
        }

        ArrayList<PoChunkData> chunkList = mEventDBManger.getPartialUploadChunkData(partialuploadData.uploadId);
        for (PoChunkData chunkData : chunkList) {
            // Rows are matched by chunkIndex, which insertChunkData numbers from 1. The server's
            // eTag is stored on the row that later goes into the finalize request.
            if (chunkData.chunkIndex == partialuploadData.chunkIndex) {
                chunkData.eTag = partialuploadData.eTag;
                chunkData.isChunkUploaded = true;
                mEventDBManger.updateChunkInfo(chunkData);
                // Removing the chunk frees one request slot, so the resume call below can send
                // another chunk.
                mRequestedChunkDataList.remove(chunkData);
            }
        }

        resumePartialUpload(syncItem, partialuploadData.uploadId);
    }

    /**
     * Only resets the in-flight list, so the next upload starts with every request slot free.
     */
    public void handleFinalizePartialUploadResult(FmFileItem syncItem){
        mRequestedChunkDataList.clear();
    }

    private ArrayList<PoChunkData> insertChunkData(String filePath, String uploadId, String fileId, int revision){
        File file = new File(filePath);
        long fileLength = file.length();
        // 5 MB chunks, the last one may be shorter
        int maxCount = (int) (fileLength / 5242880L) + (fileLength % 5242880L != 0 ? 1 : 0);
        ArrayList<PoChunkData> chunkDataList = new ArrayList<PoChunkData>();

        for (int i = 0; i < maxCount; i++) {
            PoChunkData chunkData = new PoChunkData();
            chunkData.uploadId = uploadId;
            chunkData.fileId = fileId;
            chunkData.revision = revision;
            // Indexes run from 1 to maxCount. Each row stores the whole file path, not a separate
            // piece file.
            chunkData.chunkIndex = (i + 1);
            chunkData.chunkPath = file.getAbsolutePath();
            chunkData.isChunkUploaded = false;
            chunkData.eTag = "";

            PoSyncLogUtils.LOGD(TAG, "insertChunkInfo uploadId : " + uploadId +" chunkIndex : " + chunkData.chunkIndex + " chunkData.chunkPath : " + chunkData.chunkPath);
            chunkDataList.add(chunkData);
        }

        // All rows are written before any request goes out, so results that arrive later can be
        // matched against stored rows.
        mEventDBManger.insertChunkInfo(chunkDataList);

        return chunkDataList;
    }

    /**
     * Keeps only rows not yet marked uploaded, in the order the DB manager returns them.
     */
    private ArrayList<PoChunkData> getShouldUploadChunkData(String uploadId) {
        ArrayList<PoChunkData> chunkDataList = mEventDBManger.getPartialUploadChunkData(uploadId);
        ArrayList<PoChunkData> remindChunkDataList = new ArrayList<PoChunkData>();

        for (PoChunkData chunkData : chunkDataList) {
            if (!chunkData.isChunkUploaded) {
                remindChunkDataList.add(chunkData);
            }
        }

        return remindChunkDataList;
    }


    private void requestPartialUpload(ArrayList<PoChunkData> chunkDataList){
        // The count is capped at the pool size. For example, with pool size P (P ≥ 2), 2 pending
        // chunks and 1 already sent, it is 2 - 1 = 1, so one more request goes out.
        int availableRequestCount = (chunkDataList.size() > PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE ) ? PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE : chunkDataList.size();
        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload availableRequestCount : " + availableRequestCount);

        int remindPartialCount = availableRequestCount - mRequestedChunkDataList.size();

        for (PoChunkData chunkData : chunkDataList) {
            if(remindPartialCount <= 0){
                return;
            }

            // List.contains uses PoChunkData.equals. A chunk found in the in-flight list is
            // skipped, so it is not sent again while its result is pending.
            if(mRequestedChunkDataList.contains(chunkData)){
                continue;
            }

            PoRequestDrivePartialUploadData partialUploadData = PoLinkConvertUtils.convertChunkDataToPartialUploadData(chunkData);
            // The call only sends the request. Success is recorded only when the result is passed
            // to handlePartialUploadResult.
            PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUpload(partialUploadData);
            mRequestedChunkDataList.add(chunkData);
            remindPartialCount--;
        }

        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload requestUploadCount : " + mRequestedChunkDataList.size());
        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload remind chunk count : " + chunkDataList);
    }


    private void requestFinalizePartialUpload(PoLinkReservedSyncItem syncItem,ArrayList<PoChunkData> chunkDataList){
        PoSyncLogUtils.LOGD(TAG, "requestFinalizePartialUpload");
        PoRequestFinalizePartialUploadData finalizePartialUploadData = PoLinkConvertUtils.convertTOPoRequestFinalizePartialUploadData(syncItem, chunkDataList);
        PoLinkHttpInterface.getInstance().IHttpDriveFinalizePartialUpload(finalizePartialUploadData);
    }

    public void requestCancelPartialUpload(PoLinkReservedSyncItem syncItem) {
        // Does nothing for a null item, for a non-partial event, or for an item with an empty
        // chunk list.
        if (syncItem == null || !syncItem.isPartialUploadEvent()) return;
        if(syncItem.chunkDataList.size() == 0){
            return;
        }
        PoRequestDriveUploadData cancelData = new PoRequestDriveUploadData();
        // fileId and revision come from the first chunk, because insertChunkData gives every chunk
        // of one upload the same values.
        cancelData.fileId = syncItem.chunkDataList.get(0).fileId;
        cancelData.revision = syncItem.chunkDataList.get(0).revision;
        PoLinkHttpInterface.getInstance().IHttpDriveFileUploadCancel(cancelData);
        // Rows are deleted by the event's uploadId. The in-flight list is cleared so the next
        // upload starts with free slots.
        mEventDBManger.deleteChunkInfo(syncItem.oSyncEvent.uploadId);
        mRequestedChunkDataList.clear();

    }
}
