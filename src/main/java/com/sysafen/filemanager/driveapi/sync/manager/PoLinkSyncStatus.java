/*
 * Holds the state of the current sync run: a start-of-upload time value, several boolean flags,
 * and the upload item now in progress. All fields are plain, unvalidated fields with getters and
 * setters.
 */
package com.sysafen.filemanager.driveapi.sync.manager;

public class PoLinkSyncStatus {
	private PoLinkReservedSyncItem mCurrentUploadEvent;
	/**
	 * Stored and returned as given; this class never reads or interprets its unit.
	 */
	private long mBeforeUploadTime;
	private boolean mIsInitialSyncFlag;
	private boolean mIsPauseDirectUpload;
	private boolean mIsAlloewUploadBigSize;
	private boolean mDriveSyncLock;

	/**
	 * Three flags are cleared here explicitly. mDriveSyncLock and mBeforeUploadTime keep the Java
	 * defaults of false and 0, and mCurrentUploadEvent starts as null.
	 */
	public PoLinkSyncStatus() {
		mIsInitialSyncFlag = false;
		mIsPauseDirectUpload = false;
		mIsAlloewUploadBigSize = false;
	}

	public void setBeforeUploadTime(long beforeUploadTime) {
		mBeforeUploadTime = beforeUploadTime;
	}

	public long getBeforeUploadTime() {
		return mBeforeUploadTime;
	}


	public void setIsInitialSync(boolean isInitialSync) {
		this.mIsInitialSyncFlag = isInitialSync;
	}

	public boolean isIsInitialSync() {
		return mIsInitialSyncFlag;
	}

	public void setPauseDirectUpload(boolean isPause) {
		mIsPauseDirectUpload = isPause;
	}

	public boolean isPauseDirectUpload() {
		return mIsPauseDirectUpload;
	}

	public void setDriveSyncLock(boolean isLock) {
		mDriveSyncLock = isLock;
	}

	public boolean isDriveSyncLock() {
		return mDriveSyncLock;
	}

	public void setCurrentUploadEvent(PoLinkReservedSyncItem syncItem) {
		mCurrentUploadEvent = syncItem;
	}

	/**
	 * Returns null until setCurrentUploadEvent has stored an item.
	 */
	public PoLinkReservedSyncItem getCurrentUploadEvent() {
		return mCurrentUploadEvent;
	}
}
