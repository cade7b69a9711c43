/*
 * Declares what a drive sync implementation offers the file manager: folder creation, rename,
 * copy, move and delete on FmFileItem objects, downloads, property and file list queries, uploads
 * with conflict handling, and per-file document settings keyed by file id. It also exposes sync
 * state that callers can read or set, such as the sync lock, upload status, the big-size upload
 * flag and the direct-upload controls.
 */
package com.sysafen.filemanager.driveapi.sync;

import com.privenex.common.service.DocSettingData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.sysafen.filemanager.webstorage.thread.PropertyThread;

import java.util.ArrayList;
import java.util.List;

public interface IPoDriveSyncAPI {

	int makeNewFolder(FmFileItem baseItem, String name, boolean isMyFile);

	int rename(FmFileItem baseItem, String newName);

	int copy(FmFileItem fmSrcFileItem, ArrayList<FmFileItem> fmTrgFileItems);

	int move(FmFileItem fmSrcFileItem, ArrayList<FmFileItem> fmTrgFileItems);

	int delete(List<FmFileItem> fmFileList);

	boolean download(FmFileItem fileItem, String filePath);

	/**
	 * Unlike the overload above, this one names the source by a URL instead of an FmFileItem;
	 * downloadV2 names it by file id.
	 */
	boolean download(String downloadUrl, int FileSize, String filePath);

	boolean downloadV2(String fileId, int FileSize, String filePath);

	boolean getTotalFileProperty(PoLinkFileProperty poLinkFileProperty);

	boolean getProperty(ArrayList<FmFileItem> fileItemList, PropertyThread.OnPropertyDataListener propertyDataListener);

	boolean getFileList(String parentId, boolean isMyFile);

	boolean upload(FmFileItem fileItem, List<FmFileItem> fileItemList);

	void uploadCancel();

	boolean uploadByConflict(FmFileItem originFileItem, List<FmFileItem> updateList);

	void requestReadPosition(String fmFileItemId);

	public int getSynchronizeFileCount();

	public boolean isDriveFileLoaded();

	public boolean isDriveSyncLock();

	public void setDriveSyncLock(boolean driveSyncLock);

	public int getUploadStatus();

	public void cancel();

	/**
	 * The listener type is nested in PoDriveSyncAPI, so this interface depends on that class as
	 * well as on the types it imports.
	 */
	public void setOnDriveFileVersionResultListener(PoDriveSyncAPI.OnDriveFileVersionResultListener onDriveFileVersionResultListener);

	public void requestFileHistory(String fileId);

	public void requestFileAuthority(String fileId);

	public void requestFileRestoreRevision(String fileId, int nType, int nRestoreRevision);

	public void getFileInfo(String fileId);

	public void setDocSettingData(String fileId, DocSettingData docSettingData);

	public DocSettingData getDocSettingData(String fileId);

	public boolean update(FmFileItem fileItem, List<FmFileItem> uploadFileList);

	public boolean isAllowUploadBigSize();

	public void setIsAllowUploadBigSize(boolean isAllowDisplayUploadBigSizeFileItem);

	public boolean hasUploadBigSizeFile();

	public FmFileItem getFileItemWithFileId(String fileId);

	public FmFileItem getSameMD5FileInPath(FmFileItem uploadFileItem, String localFilePath);

    FmFileItem getCurrentUploadItem();

	/**
	 * The direct-upload members below form a set of three commands (resume, pause, cancel) and
	 * three status queries that callers can check before sending a command.
	 */
	public void resumeDirectUploadEvent();
	public void pauseDirectUploadEvent();
	public void cancelDirectUploadEvent();
	public boolean isPauseDirectUpload();
	public boolean isDirectUploadRemind();
	public boolean isProcessingDirectUpload();
}
