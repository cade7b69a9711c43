/*
 * Defines what each API returned by FmOperationAPIFactory offers: its type, listener registration,
 * listing, refresh, cancel and delete.
 */
package com.sysafen.filemanager.driveapi;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory.IOperationEventListener;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.List;

public interface IFmFileOperationAPI {
	
	public FmOperationApiType getOperationAPIType();
	
	/**
	 * Listeners added here receive the callbacks declared in IOperationEventListener.
	 */
	public void addEventListener(IOperationEventListener listener);
	public void removeEventListener(IOperationEventListener listener);
	 
	public boolean getFileList(String strPath, boolean bForceUpdate);
	public boolean refresh();
	public void cancel();
	public int delete(List<FmFileItem> itemList);
}
