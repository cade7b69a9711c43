/*
 * Fetches the file list of one web storage folder on a worker thread through
 * WebStorageAPI.getFileList and, by default, stores it in the local WebFileManager database. It
 * then posts a success, cancel or failure runnable on the caller's handler. The Builder gathers
 * the account, the folder path and ID, the callbacks, and the useOnlyDB and keepPreviousData
 * flags, both of which default to true. After the callback, a pending storage-type selection in
 * FmWebStorageAccount is cleared.
 */
package com.sysafen.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileListData;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.database.WebFileManager;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

import java.util.ArrayList;

public class RefreshThread extends AbstractThread {

	private final Context m_oContext;

	private final int	m_nServiceType;
	private final String m_strUserId;
		
	private final String m_strCurPath;
	private final String m_strFileId;

	/**
	 * When this is false, the fetched list lives only in the local listItem and is not stored by
	 * this thread.
	 */
	private final boolean m_useOnlyDB;
	
	/**
	 * When this is false, existing rows for the path are deleted before the insert, so the
	 * database ends up holding only the new listing; when true, the new rows are added on top.
	 */
	private final boolean m_bKeep;
							
	private RefreshThread( Builder builder ) {
		super( "REFRESH" );

		m_oContext 	   = builder.m_oContext;

		m_nServiceType = builder.m_nServiceType;
		m_strUserId    = builder.m_strUserId;

		m_strCurPath   = builder.m_strCurPath;
		m_strFileId    = builder.m_strFileId;
		
		//callbacks
		handler        = builder.m_oHandler;
		postSuccess    = builder.m_oPostSuccess;
		postFailure    = builder.m_oPostFailure;
		postCancel     = builder.m_oPostCancel;
		
		// mode
		m_useOnlyDB   = builder.m_useOnlyDB;
		
		// keep previous data
		m_bKeep  = builder.m_bKeep;
	}

	@Override
	public void run() {
		WebStorageAPI apiWeb = WebStorageAPI.getInstance();
		ArrayList<FmFileItem> listItem  = new ArrayList<FmFileItem>();
		
		// The stripped path is used for the fetch, the delete and the insert, so all three key on
		// the same form of the path.
		String strPathTemp = FmFileUtil.getRidOfLastPathSeperator(m_strCurPath);
		int bResult = apiWeb.getFileList(m_oContext, m_nServiceType, m_strUserId, m_strFileId, strPathTemp, listItem);
		
		FmFileOperatorStatus.setErrorCode(bResult);
		
		// Database writes happen only on success, so a failed or cancelled fetch leaves the stored
		// rows untouched.
		if (bResult == 1) {
			if (m_useOnlyDB == true) {
				WebFileManager webFileMgr = WebFileManager.getInstance(m_oContext);
		
				if (m_bKeep == false) {
					webFileMgr.deleteWebFiles(m_nServiceType, m_strUserId, strPathTemp);
				}
			
				webFileMgr.insertWebFiles(listItem, m_strUserId, strPathTemp);
			}
			
			if(postSuccess != null)
				handler.post(postSuccess);
			
		} else if( isCancel() ) {
			if(postCancel != null)
				handler.post(postCancel);
			
			// The shared static cancel flag is reset to false after the cancel runnable is queued.
			WebStorageData.m_bCancel = false;
		} else{
			if(postFailure != null)
				handler.post(postFailure);
		}

		// This runs after every outcome, including failure and cancel. If the flag is set, it is
		// cleared and prevClearData runs once.
		if (FmWebStorageAccount.m_isStorageTypeSelect == true) {
			FmWebStorageAccount.m_isStorageTypeSelect = false;
			FmWebStorageAccount.prevClearData();
		}
				
		super.done();
		
	}

	public static class Builder {

		private final Context m_oContext;

		private int           m_nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		private String        m_strUserId = FmWebStorageAccount.m_strCurrentID;

		/**
		 * If fileInfo is never called, the fetch is made with an empty path and an empty file ID.
		 */
		private String m_strCurPath		= "";
		private String m_strFileId		= "";
		
		private Handler m_oHandler = null;
		private Runnable m_oPostSuccess = null;
		private Runnable m_oPostFailure = null;
		private Runnable m_oPostCancel = null;

		private boolean m_useOnlyDB = true;
		private boolean m_bKeep = true;
						
		public Builder( Context context ) {
			m_oContext = context;
		}

		public Builder account( int serviceType, String userId ) {
			m_nServiceType = serviceType;
			m_strUserId = userId;

			return this;
		}
		
		/**
		 * Only curPath and fileId are stored; they name the folder that run() lists.
		 */
		public Builder fileInfo( FmFileListData fileItem, String curPath, String fileId) {
			m_strCurPath = curPath;
			m_strFileId = fileId;

			return this;
		}
		
		public Builder postProcess( Handler handler, Runnable success, Runnable Fail, Runnable cancel ) {
			m_oHandler = handler;
			m_oPostSuccess = success;
			m_oPostFailure = Fail;		
			m_oPostCancel = cancel;

			return this;			
		}
		
		public Builder useOnlyDB( boolean useOnlyDB ) {
			m_useOnlyDB = useOnlyDB;
			
			return this;			
		}
				
		public Builder keepPreviousData( boolean isKeep ) {
			m_bKeep = isKeep;
			
			return this;			
		}

		public RefreshThread build() {
			return new RefreshThread( this );
		}
	}
}
