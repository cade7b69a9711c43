/*
 * Totals the folder count, file count and byte size of a list of web storage items on a worker
 * thread. It then reports the totals to a listener and posts a success, cancel or failure runnable
 * on the caller's handler. The Builder gathers the account, the items, the listener and the
 * callbacks, and build() copies them into final fields. Folders are measured through
 * WebStorageAPI.getProperty, while files are measured from their own size. On every path the
 * result code is stored in FmFileOperatorStatus before any callback is posted, and done() is
 * called last.
 */
package com.sysafen.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.objects.WebFileProperty;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

import java.util.ArrayList;

public class PropertyThread extends AbstractThread {

	private final int m_nServiceType;
	private final String m_strUserId;
			
	private final ArrayList<FmFileItem> m_listFileItem;
	
	private final OnPropertyDataListener m_oPropertyListener;
	
	private final Context m_oContext;

	private PropertyThread( Builder builder ) {
		super( "FILE OPERATION" );

		m_oContext          = builder.m_oContext;
		m_nServiceType      = builder.m_nServiceType;
		m_strUserId         = builder.m_strUserId;

		m_listFileItem      = builder.m_listFileItem;
		
		m_oPropertyListener = builder.m_oPropertyListener;
		
		// The handler and the three runnables go into fields that AbstractThread declares, so
		// run() and the base class share them.
		handler = builder.m_oHandler;
		postSuccess = builder.m_oPostSuccess;
		postFailure = builder.m_oPostFailure;
		postCancel  = builder.m_oPostCancel;
	}

	@Override
	public void run() {
		WebStorageAPI apiWeb = WebStorageAPI.getInstance();

		WebFileProperty totalProperty = new WebFileProperty();
		WebFileProperty fileProperty = new WebFileProperty();

		// The value starts at 1, the success code, so the first item is always processed, and an
		// empty list counts as success with all totals at zero.
		int bResult = 1;
		
		if (m_listFileItem != null) {
			for (FmFileItem fileItem : m_listFileItem) {

				// 항목마다 초기화하여 속성값이 누적 집계되지 않도록 한다.
				fileProperty.fileCount = 0;
				fileProperty.folderCount = 0;
				fileProperty.size = 0;

				// A non-1 result from the previous folder ends the loop here. Totals are reported
				// only when every item returned 1, so whatever was summed before the stop is not
				// reported.
				if (bResult != 1)
					break;

				// The path is used only by the folder branch, which passes it to getProperty
				// without a trailing separator.
				String strTargetPath = FmFileUtil.getRidOfLastPathSeperator(fileItem.getAbsolutePath());

				if (fileItem.m_bIsFolder == true) {
					bResult = apiWeb.getProperty(m_oContext, m_nServiceType, m_strUserId, fileItem.m_strFileId, strTargetPath, fileProperty, this);
					// The folder itself is added to its own count, so contents reported as 2
					// subfolders and 5 files give folderCount 3.
					fileProperty.folderCount++;
				}
				else {
					// A plain file makes no API call and counts as one file with its own m_nSize.
					fileProperty.fileCount = 1;
					fileProperty.folderCount = 0;
					fileProperty.size = fileItem.m_nSize;
				}

				// For example, a folder holding 2 subfolders, 5 files and 1000 bytes, plus a
				// 200-byte file, gives totals of 3 folders, 6 files and 1200 bytes.
				totalProperty.fileCount 	+= fileProperty.fileCount;
				totalProperty.folderCount 	+= fileProperty.folderCount;
				totalProperty.size 		  	+= fileProperty.size;
			}
			
			FmFileOperatorStatus.setErrorCode(bResult);
			
			// The listener is called directly on this worker thread, not through the handler, and
			// receives the folder count first, then the file count, then the size.
			if (bResult == 1) {
				if(m_oPropertyListener != null)				
					m_oPropertyListener.setData(totalProperty.folderCount, totalProperty.fileCount, totalProperty.size);
					
				if(postSuccess != null)
					handler.post(postSuccess);
				
			} else if( isCancel() ) {
				// Cancellation is checked only after a non-1 result. The shared static
				// WebStorageData.m_bCancel is reset to false after the cancel runnable is queued.
				if(postCancel != null)
					handler.post(postCancel);
				
				WebStorageData.m_bCancel = false;
			} else{
				if(postFailure != null)
					handler.post(postFailure);
			}
			
			super.done();
			
		}else{
			// A null list does no work, records -3 as the error code and posts only the failure
			// runnable.
			FmFileOperatorStatus.setErrorCode(-3);
			if(postFailure != null)
				handler.post(postFailure);
			super.done();
		}
	}
		
	public interface OnPropertyDataListener {
		void setData(int folder_count, int file_count, long size);
	}

	/**
	 * Only the context is required. The account defaults are read from FmWebStorageAccount's
	 * static fields when the Builder is constructed, not when the thread runs.
	 */
	public static class Builder {

		private final Context m_oContext;

		private int           m_nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		private String        m_strUserId    = FmWebStorageAccount.m_strCurrentID;
		
		private ArrayList<FmFileItem>  m_listFileItem = null;
		
		private OnPropertyDataListener m_oPropertyListener = null;

		private Handler m_oHandler     = null;
		private Runnable m_oPostSuccess = null;
		private Runnable m_oPostFailure = null;
		private Runnable m_oPostCancel  = null;
		
		public Builder( Context context ) {
			m_oContext = context;
		}

		public Builder account( int serviceType, String userId ) {
			m_nServiceType = serviceType;
			m_strUserId = userId;

			return this;
		}
		

		public Builder fileInfo( ArrayList<FmFileItem> listFileInfo ) {
			m_listFileItem = listFileInfo;

			return this;
		}
		
		public Builder listener( OnPropertyDataListener oPropertyListener ) {
			m_oPropertyListener = oPropertyListener;
			
			return this;
		}
		
		public Builder postProcess( Handler handler, Runnable success, Runnable Fail, Runnable cancel ) {
			m_oHandler = handler;
			m_oPostSuccess = success;
			m_oPostFailure = Fail;		
			m_oPostCancel = cancel;

			return this;			
		}
		
		/**
		 * This sets only the handler and leaves the runnables null, so run() posts nothing unless
		 * postProcess is also used.
		 */
		public Builder handler( Handler handler ) {
			m_oHandler = handler;
			return this;
		}

		public PropertyThread build() {
			return new PropertyThread( this );
		}
	}
}
