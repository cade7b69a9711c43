/*
 * Turns a file-open event into one report entry and passes it to the upload task. The user's level
 * comes from PoLinkUserInfo, and the open position comes from the caller's flag or from the file's
 * storage type. The class is a process-wide singleton: initialize must run before getInstance, and
 * the database manager it creates is shared with the upload task.
 */
package com.privenex.fileopenReporting;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmStorageType;

import java.util.ArrayList;
import java.util.List;

public class FileOpenReportingManager {

    protected static FileOpenReportingManager sInstance;
    protected Context mContext;

    private FileOpenReportingDBManager mDBManager;
    private FileOpenDataUploadTask mUploadTask;

    /**
     * Not synchronized; only the first call's context is kept, and later calls return the existing
     * instance and ignore their argument.
     */
    public static FileOpenReportingManager initialize(Context context)
    {
        if(sInstance == null)
        {
            sInstance = new FileOpenReportingManager(context);
        }
        return sInstance;
    }

    protected FileOpenReportingManager(Context context)
    {
        mContext = context;
        mDBManager = new FileOpenReportingDBManager(mContext);
        mUploadTask = new FileOpenDataUploadTask(mContext, mDBManager);
    }

    /**
     * Throws IllegalStateException rather than creating an instance, so initialize must have been
     * called earlier.
     */
    public static FileOpenReportingManager getInstance()
    {
        if(sInstance == null)
            throw new IllegalStateException("FileOpenReportingManager object not initialized ");
        return sInstance;
    }

    public void deleteAllFileOpenReportingData()
    {
        mDBManager.deleteAll();
    }

    public void uploadFileOpenSyncData()
    {

    }

    public void onFileOpenReporting(FmFileItem item, boolean bOpenToOtherAP)
    {
        PoHttpEnum.FileOpenLevel level = checkUserLevel();
        // An open handed to another app is reported as OUTSIDE_APP whatever the storage type; only
        // otherwise is the storage type switched on, where a null type would throw
        // NullPointerException.
        PoHttpEnum.FileOpenPosition position = bOpenToOtherAP ? PoHttpEnum.FileOpenPosition.OUTSIDE_APP :  checkFileOpenPostion(item.mStorageType);

        FileOpenReportingData reportingData = new FileOpenReportingData();
        reportingData.fileId =  item.m_strFileId;
        reportingData.ext = item.m_strExt;
        reportingData.size = item.m_nSize;
        reportingData.level = level;
        reportingData.position = position;

        // Each event is uploaded on its own, as a list holding a single entry.
        List<FileOpenReportingData> dataList =new ArrayList<>();
        dataList.add(reportingData);
        mUploadTask.uploadReportData(dataList);
    }

    private PoHttpEnum.FileOpenLevel checkUserLevel()
    {
        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
        PoHttpEnum.FileOpenLevel level = PoHttpEnum.FileOpenLevel.UNSIGNED;
        // Levels 1, 2 and 4 map to FREE, PAID1 and B2B; 0 and any other value, for example 3, keep
        // the UNSIGNED default.
        switch (userData.level)
        {
            case 0:
                break;
            case 1:
                level = PoHttpEnum.FileOpenLevel.FREE;
                break;
            case 2:
                level = PoHttpEnum.FileOpenLevel.PAID1;
                break;
            case 4:
                level = PoHttpEnum.FileOpenLevel.B2B;
                break;
        }
        return level;
    }

    private PoHttpEnum.FileOpenPosition checkFileOpenPostion(FmStorageType storageType)
    {
        // Storage types not listed in the cases below fall to the default branch and are reported
        // as UNKNOWN.
        PoHttpEnum.FileOpenPosition position = PoHttpEnum.FileOpenPosition.UNKNOWN;

        switch (storageType)
        {
            case POLINK:
                position = PoHttpEnum.FileOpenPosition.MYDOC;
                break;
            case WEBSTORAGE:
                position = PoHttpEnum.FileOpenPosition.OUTSIDE_CLOUD;
                break;
            case LOCAL:
                position = PoHttpEnum.FileOpenPosition.DEVICE_LOCAL;
                break;
            case SHARE:
                position = PoHttpEnum.FileOpenPosition.SHARE_DOC;
                break;
            default:
                break;
        }
        return position;
    }
}
