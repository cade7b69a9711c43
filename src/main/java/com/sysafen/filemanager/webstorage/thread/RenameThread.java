/*
 * Renames one web storage file or folder on a worker thread through WebStorageAPI.rename. It then
 * posts a success, cancel or failure runnable on the caller's handler. The Builder gathers the
 * account, which defaults to the current FmWebStorageAccount values, along with the file ID, the
 * old and new paths, a folder flag and the callbacks. The result code is stored in
 * FmFileOperatorStatus before the callback is posted, and done() is called last.
 */
package com.sysafen.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

public class RenameThread extends AbstractThread {

	private final Context m_oContext;

	private final int m_nServiceType;
	private final String m_strUserId;

	/**
	 * This holds the current path of the item, and m_strRenamePath holds the path it should take;
	 * both have any trailing separator removed in run().
	 */
	private final String  m_strTargetPath;
	private final String  m_strRenamePath;
	private final String  m_strFileId;
	private final boolean m_bIsFolder;

	private RenameThread( Builder builder ) {
		super( "FILE OPERATION" );

		m_oContext	    = builder.m_oContext;

		m_nServiceType  = builder.m_nServiceType;
		m_strUserId     = builder.m_strUserId;

		m_strTargetPath = builder.m_strTargetPath;
		m_strRenamePath = builder.m_strRenamePath;
		m_strFileId     = builder.m_strFileId;
		m_bIsFolder     = builder.m_bIsFolder;
		
		handler         = builder.m_oHandler;
		postSuccess     = builder.m_oPostSuccess;
		postFailure     = builder.m_oPostFailure;
		postCancel      = builder.m_oPostCancel;
	}

	@Override
	public void run() {
		WebStorageAPI apiWeb = WebStorageAPI.getInstance();
	
		// Both paths are stripped the same way, so a folder path given with a trailing separator
		// reaches the API in the same form as one without it.
		String strTargetPath = FmFileUtil.getRidOfLastPathSeperator(m_strTargetPath);
		String strRenmaePath = FmFileUtil.getRidOfLastPathSeperator(m_strRenamePath);
		
		// The file ID, both paths and the folder flag are passed together with this thread object.
		int bResult = apiWeb.rename(m_oContext, m_nServiceType, m_strUserId,
										m_strFileId, strTargetPath, strRenmaePath, m_bIsFolder, this);

		FmFileOperatorStatus.setErrorCode(bResult);
		
		if (bResult == 1) {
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
			
		super.done();
	}

	public static class Builder {

		private final Context m_oContext;

		private int           m_nServiceType   = FmWebStorageAccount.m_nCurrentServiceType;
		private String        m_strUserId      = FmWebStorageAccount.m_strCurrentID;

		/**
		 * These defaults mean that a Builder without fileInfo asks the API to rename an empty path
		 * to an empty path, treating it as a file.
		 */
		private String  m_strTargetPath        = "";
		private String  m_strRenamePath        = "";
		private String  m_strFileId            = "";
		private boolean m_bIsFolder	    	   = false;
			
		private Handler m_oHandler             = null;
		private Runnable m_oPostSuccess         = null;
		private Runnable m_oPostFailure         = null;
		private Runnable m_oPostCancel          = null;

		public Builder( Context context ) {
			m_oContext = context;
		}

		public Builder account( int serviceType, String userId ) {
			m_nServiceType = serviceType;
			m_strUserId = userId;

			return this;
		}
		
		/**
		 * The argument order is file ID, current name, new name and then the folder flag, which
		 * differs from the order of the fields.
		 */
		public Builder fileInfo( String strFileId, String targetFileName, String renameFileName, boolean isFolder) {
			m_strTargetPath = targetFileName;
			m_strRenamePath = renameFileName;
			m_strFileId = strFileId;
			m_bIsFolder = isFolder;
			return this;
		}
		
		public Builder postProcess( Handler handler, Runnable success, Runnable Fail, Runnable cancel ) {
			m_oHandler     = handler;
			m_oPostSuccess = success;
			m_oPostFailure = Fail;		
			m_oPostCancel  = cancel;

			return this;			
		}

		public RenameThread build() {
			return new RenameThread( this );
		}
	}
}
