package com.privenex.common.service;

import android.app.Activity;
import android.content.Intent;

import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

/**
 * The document service of an open document: where the document came from and is saved to, its
 * view settings and read position (kept on the device under its file id), the recent list, and
 * the cloud drive's upload and sync. The cloud drive belongs to a signed-in account and no one is
 * signed in (the account server's stand-in refuses every request): a document is the user's own
 * file on the device, an upload does not start and nothing syncs; the premium service stays off.
 */
public class PoServiceExecutor extends PoServiceInterface implements IPoServiceData {

    private static final String PREF = "PoServiceExecutor";

    private final Activity mActivity;
    private final PoDocInfoInterface mDocInfo;
    private PoDataMiningEnum.PoInflowRoute mInflowRoute;
    private PoServiceStorageData mTargetStorage = new PoServiceStorageData(PoServiceStorageType.LocalStorage);
    private String mUploadPath;
    private boolean mMyFile = true;
    private long mStarredTime;
    private String mFileId;
    private PoServiceProgressHandler.OnServiceResultListener mResultListener;

    public PoServiceExecutor(Activity activity, PoDocInfoInterface docInfo) {
        mActivity = activity;
        mDocInfo = docInfo;
    }

    // ------------------------------------------------------------------ the service

    /** The account's service (plan, team, drive) for the document: no one is signed in, so none. */
    public void initServiceInfo() {
    }

    public void setOnServiceResultListener(PoServiceProgressHandler.OnServiceResultListener listener) {
        mResultListener = listener;
    }

    /** The co-work server's answers: it is not reached, so none comes. */
    public void setCoworkResultListener() {
    }

    public void requestCoworkInfo(String from, String fileId) {
    }

    /** The document's co-work comments: none without the co-work server. */
    public int getCommentCount() {
        return 0;
    }

    /** The sync info pop-up is not asked again once the user has said so. */
    public void recordShownSyncInfoPopup() {
        PreferencesUtil.setAppPreferencesBool(mActivity, PREF, "sync_info_popup_shown", true);
    }

    /** Whether the drive copy is to be updated after a save: there is no drive copy. */
    public void setNeedUpdatePush(boolean needUpdatePush) {
    }

    /** A rewarded ad that lifts the ads: none loads (the ad networks answer with no fill). */
    public boolean isAvailableRewardedAd() {
        return false;
    }

    /** The team's policy: there is no team, so the cached permissions answer at once. */
    public void requestGetTeamProperties(int action) {
        if (mResultListener != null)
            mResultListener.OnTeamPropertiesResult(getCacheExternalFilePermission(), getCacheExternalSharePermission(), action);
    }

    /** The usage record of a save goes to the account server, which is not reached. */
    public void sendUsageDocSaved(int saveMode, String filePath) {
    }

    @Override
    public PoServiceStorageType getOpenServiceStorageType() {
        return PoServiceStorageType.LocalStorage;
    }

    @Override
    public void setDocInflowRoute(PoDataMiningEnum.PoInflowRoute route) {
        mInflowRoute = route;
    }

    @Override
    public boolean startUpload(String filePath, String uploadPath, int saveMode) {
        return false;
    }

    @Override
    public void setReadPosition(String fileId, int position) {
        PreferencesUtil.setAppPreferencesInt(mActivity, PREF, "read_" + fileId, position);
    }

    /** The read position is on the device: there is nothing to ask of the server. */
    @Override
    public void requestReadPosition(String fileId) {
    }

    @Override
    public boolean getAutoSyncOption() {
        return false;
    }

    @Override
    public boolean getWifiOnlySyncOption() {
        return false;
    }

    @Override
    public boolean isPremiumService() {
        return false;
    }

    @Override
    public boolean isOrangeDMFI() {
        return false;
    }

    @Override
    public boolean isShowSyncInfoPopup() {
        return false;
    }

    /** A document saves straight back to its own file. */
    @Override
    public boolean isEnableDirectSaving() {
        return true;
    }

    /** No team policy limits what the user may share. */
    @Override
    public boolean getCacheExternalFilePermission() {
        return true;
    }

    @Override
    public boolean getCacheExternalSharePermission() {
        return true;
    }

    @Override
    public void setLastAccessTime(FmFileItem item, FmOperationMode mode) {
        new StorageUtils(mActivity).addRecent(mActivity, new File(item.getAbsolutePath()));
    }

    /** The drive copy of the document: none without the drive. */
    @Override
    public String SyncFileLocalToPoLink() {
        return null;
    }

    @Override
    public int setStarredTime(long starredTime) {
        mStarredTime = starredTime;
        mDocInfo.setStarredTime(starredTime);
        return 0;
    }

    @Override
    public void setDocSettingData(String fileId, DocSettingData data) {
        PreferencesUtil.setAppPreferencesInt(mActivity, PREF, "zoom_mode_" + fileId, data.getZoomMode());
        PreferencesUtil.setAppPreferencesInt(mActivity, PREF, "zoom_rate_" + fileId, data.getZoomRate());
    }

    @Override
    public DocSettingData getDocSettingData(String fileId) {
        int rate = PreferencesUtil.getAppPreferencesInt(mActivity, PREF, "zoom_rate_" + fileId, 0);
        if (rate == 0)
            return null;
        DocSettingData data = new DocSettingData();
        data.setZoomMode(PreferencesUtil.getAppPreferencesInt(mActivity, PREF, "zoom_mode_" + fileId, 0));
        data.setZoomRate(rate);
        return data;
    }

    /** The report goes to the account server, which is not reached. */
    @Override
    public void requestDocErrorReport(PoRequestDocErrorData data) {
    }

    /** Drive files are found by their id: there is no drive. */
    @Override
    public FmFileItem getFileItemById(String fileId) {
        return null;
    }

    /** Opens a file in the editor of its type. */
    @Override
    public void excuteFileItem(FmFileItem item) {
        String ext = "." + item.m_strExt.toLowerCase();
        Class<?> editor = FmFileExtension.getActivityClassByExtension(ext);
        if (editor == null)
            return;
        Intent intent = new Intent(mActivity, editor);
        intent.putExtra("key_filename", item.getAbsolutePath());
        intent.putExtra("file_type", FmFileExtension.getFileTypeByExtension(ext));
        intent.putExtra("Doc_open_mode", 0);
        mActivity.startActivity(intent);
    }

    /** A drive file with the same content in the drive folder: there is no drive. */
    @Override
    public FmFileItem getSameMD5FileInPath(FmFileItem item, String drivePath) {
        return PoLinkDriveUtil.getSameMD5FileInPath(mActivity, item, drivePath);
    }

    /** Whether the drive holds a newer copy: there is no drive copy. */
    @Override
    public boolean compareDocToPoLink() {
        return false;
    }

    // ------------------------------------------------------------------ the document's data

    @Override
    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    @Override
    public String getFilePath(String fileId) {
        return mDocInfo.getFilePath();
    }

    @Override
    public long getFileRevision() {
        return 0;
    }

    @Override
    public String getTaskId() {
        return null;
    }

    @Override
    public boolean isMyFile() {
        return mMyFile;
    }

    @Override
    public void setMyFile(boolean myFile) {
        mMyFile = myFile;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public boolean isSharedMyFile() {
        return false;
    }

    @Override
    public boolean isSharedFolderChildItem() {
        return false;
    }

    @Override
    public boolean isPoFormatFile() {
        return false;
    }

    @Override
    public String getPoFormatPath() {
        return null;
    }

    @Override
    public boolean isVersionPreviewFile() {
        return false;
    }

    @Override
    public String getUploadPath() {
        return mUploadPath;
    }

    @Override
    public void setUploadPath(String uploadPath) {
        mUploadPath = uploadPath;
    }

    @Override
    public PoServiceStorageData getTargetStorageData() {
        return mTargetStorage;
    }

    @Override
    public void setTargetStorageData(PoServiceStorageData storageData) {
        mTargetStorage = storageData;
    }

    @Override
    public long getStarredDataTime() {
        return mStarredTime;
    }

    @Override
    public void setStarredDataTime(long time) {
        mStarredTime = time;
    }

    @Override
    public FmStorageType getOpenStorageType() {
        return FmStorageType.LOCAL;
    }

    @Override
    public FmStorageType convertServiceStorageToFmStorageType(PoServiceStorageType type) {
        switch (type) {
            case LocalStorage: return FmStorageType.LOCAL;
            case SDCard: return FmStorageType.EXT_SDCARD_SHORTCUT;
            case USB: return FmStorageType.USB_SHORTCUT;
            case PoLink: return FmStorageType.POLINK;
            case None: return FmStorageType.LOCAL;
            default: return FmStorageType.WEBSTORAGE;
        }
    }

    /** Whether the document is a cached drive copy: it is a device file. */
    @Override
    public boolean IsFileCached() {
        return false;
    }

    @Override
    public boolean IsCloudUploadFail() {
        return false;
    }

    /** The usage record of the document: its type and where it came from. */
    @Override
    public String makeUsageParam(String filePath) {
        return mDocInfo.getDocExtensionType() + "|" + (mInflowRoute == null ? "" : mInflowRoute.name());
    }
}
