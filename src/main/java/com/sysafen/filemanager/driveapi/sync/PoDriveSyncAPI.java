package com.sysafen.filemanager.driveapi.sync;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRestoreRevision;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Operation API of the account's PO Drive (its folders and files).
 * The list comes from the account server; with no one signed in there is no list to fetch, so a
 * request is not started and nothing is deleted.
 */
public class PoDriveSyncAPI implements IFmFileOperationAPI {

    /** Hears a file's revisions, a revision's download and a restore. */
    public interface OnDriveFileVersionResultListener {
        void OnDriveFileHistoryResult(PoDriveResultFileHistoryData data, boolean isSuccess);
        void OnDriveFileHistoryDownloadResult(String saveFilePath, PoDriveResultDownloadData data);
        void OnDriveFileVersionRestoreResult(PoDriveResultRestoreRevision data, boolean isSuccess);
    }

    private final Context mContext;
    private final Set<FmOperationAPIFactory.IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<FmOperationAPIFactory.IOperationEventListener>());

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

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void cancel() {
    }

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
