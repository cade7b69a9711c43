/*
 * Holds the status of one upload: the status is fixed at construction, while the direct-upload and
 * voice-memo flags, progress size, count and item are set later through setters and default to
 * false, 0 and null.
 */
package com.sysafen.filemanager.operator;

import com.sysafen.filemanager.FmFileItem;

public class FmUploadStatusData
{
	private boolean isDirectUpload = false;
	private long progressSize =0;
	private int count =0;
	private FmFileItem uploadItem = null;
	private boolean isVMemoUpload = false;
	/**
	 * Assigned only in the constructor and has no setter, so it cannot change after creation.
	 */
	private FmOperationUploadStatus status;
	
	public FmUploadStatusData(FmOperationUploadStatus stat)
	{
		status = stat;
	}
	
	public void setDirectUpload(boolean isdirect)
	{
		isDirectUpload = isdirect;
	}
	
	public void setProgressSize(long size)
	{
		progressSize = size;
	}
	
	public void setCount(int _count)
	{
		count = _count;
	}
	
	public void setUploadItem(FmFileItem item)
	{
		uploadItem = item;
	}
	
	public void setIsVMemoVoiceUpload(boolean isVMemo)
	{
		isVMemoUpload = isVMemo;
	}
	
	public boolean isDirectUpload()
	{
		return isDirectUpload;
	}
	
	public long getProgressSize()
	{
		return progressSize;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public FmFileItem getUploadItem()
	{
		return uploadItem;
	}
	
	public boolean isVMemoVoiceUpload()
	{
		return isVMemoUpload;
	}
	
	public FmOperationUploadStatus getStatus()
	{
		return status;
	}
}
