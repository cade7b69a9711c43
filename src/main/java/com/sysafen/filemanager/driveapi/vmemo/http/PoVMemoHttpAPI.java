/*
 * Bridges voice memo requests to the shared PoLinkHttpInterface and turns its replies into
 * OnPoVMemoHttpCallBack calls. Each request method first registers this object as that interface's
 * voice memo listener and then issues the call. Replies arrive through the OnHttp overrides, while
 * download progress arrives as messages on mProgressHandler. Only one upload is tracked: its id is
 * stored when the upload starts, then handed back and cleared on either the upload reply or a
 * failure in the upload sub category.
 */
package com.sysafen.filemanager.driveapi.vmemo.http;

import android.os.Handler;
import android.os.Message;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoStatusData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoTextDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceUploadData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

public class PoVMemoHttpAPI implements PoLinkHttpInterface.OnHttpVMemoListener
{
	/**
	 * Results as the drive layer sees them: upload success as a boolean plus the id stored at
	 * upload start, and downloads tagged as text or voice.
	 */
	public interface OnPoVMemoHttpCallBack
	{
		void onVMemoUploadResult( boolean bResult, PoDriveResultSyncData.EventHandleResultResponse result, String uniqueId );

		void onVMemoDownloadResult( String downloadPath, boolean isText, IPoResultData resultData );

		void onVMemoStatusResult( int resultCode );

		void onVMemoDownloadProgress( String downloadPath, int progress );
	}

	/**
	 * Created with the no-argument constructor, so progress messages are handled on the thread
	 * whose Looper was current when this object was built.
	 */
	Handler mProgressHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{
			switch( msg.what )
			{
				// download progress message
				case 18:
					// The progress value arrives in arg1 and the target path in obj; messages with
					// any other code are ignored.
					int progress = msg.arg1;
					String downloadPath = ( String )msg.obj;

					if( mOnPoVMemoHttpCallBack != null )
						mOnPoVMemoHttpCallBack.onVMemoDownloadProgress( downloadPath, progress );

					break;
			}
		}
	};

	/**
	 * Absolute path of the file being uploaded, used as the upload's id; it is null when no upload
	 * is pending.
	 */
	private String mCurrentUniqueId = null;
	private OnPoVMemoHttpCallBack mOnPoVMemoHttpCallBack;

	public void setOnPoVMemoHttpCallBack( OnPoVMemoHttpCallBack listener )
	{
		mOnPoVMemoHttpCallBack = listener;
	}

	public String getCurrntUploadId()
	{
		return mCurrentUniqueId;
	}


	public void reqeustVMemoVoiceDownload( String fileId, String downloadPath )
	{
		// Registering before each call makes the reply reach this object rather than any listener
		// set since.
		PoLinkHttpInterface.getInstance().setOnHttpVMemoListener( this );
		PoLinkHttpInterface.getInstance().IHttpVMemoVoiceDownload( downloadPath, fileId, mProgressHandler );
	}

	public void requestVMemoTextDownload( String fileId, int revision, String downloadPath )
	{
		PoLinkHttpInterface.getInstance().setOnHttpVMemoListener( this );
		PoLinkHttpInterface.getInstance().IHttpVMemoTextDownload( downloadPath, fileId, revision, mProgressHandler );
	}

	public void requestVMemoStatus( String fileId )
	{
		PoLinkHttpInterface.getInstance().setOnHttpVMemoListener( this );
		PoLinkHttpInterface.getInstance().IHttpVMemoStatus( fileId );
	}

	public boolean requestVoiceUpload( FmFileItem uploadFileItem )
	{
		// m_nUpdateTime is divided by 1000 before the int cast, so 5000123 becomes 5000. The
		// parent path gets a delimiter added by FmFileUtil.
		PoCommonMultiPartUploadData multiPartUploadData = new PoCommonMultiPartUploadData.Builder( uploadFileItem.getAbsolutePath() )
				.setFileName( uploadFileItem.getFileName() )
				.setLastModified( ( int )( uploadFileItem.m_nUpdateTime / 1000 ) )
				.setParentPath( FmFileUtil.addPathDelemeter( uploadFileItem.getPoDrivePath() ) )
				.create();


		// Stored before sending so the reply or failure callback can report which file it belongs
		// to. A second upload started before the first answers replaces this id.
		mCurrentUniqueId = uploadFileItem.getAbsolutePath();
		PoLinkHttpInterface.getInstance().setOnHttpVMemoListener( this );
		PoLinkHttpInterface.getInstance().IHttpVMemoVoiceUpload( multiPartUploadData, null );

		// True only means the request was handed off; the outcome comes later through
		// OnHttpVMemoVoiceUpload or OnHttpFail.
		return true;
	}

	@Override
	public void OnHttpVMemoStatus( PoVMemoStatusData data )
	{
		if( mOnPoVMemoHttpCallBack != null )
			mOnPoVMemoHttpCallBack.onVMemoStatusResult( data.status );
	}

	@Override
	public void OnHttpVMemoVoiceDownload( PoVMemoVoiceDownloadData data )
	{
		// false marks a voice download; the text handler below passes true.
		if( mOnPoVMemoHttpCallBack != null )
			mOnPoVMemoHttpCallBack.onVMemoDownloadResult( data.downloadPath, false, data );
	}

	@Override
	public void OnHttpVMemoTextDownload( PoVMemoTextDownloadData data )
	{
		if( mOnPoVMemoHttpCallBack != null )
			mOnPoVMemoHttpCallBack.onVMemoDownloadResult( data.downloadPath, true, data );
	}

	@Override
	public void OnHttpVMemoVoiceUpload( PoVMemoVoiceUploadData data )
	{
		// A resultCode of 0 is reported as success and any other value as failure, with the server
		// result passed along either way.
		if( mOnPoVMemoHttpCallBack != null )
			mOnPoVMemoHttpCallBack.onVMemoUploadResult( data.resultCode == 0, data.result, mCurrentUniqueId );

		mCurrentUniqueId = null;
	}

	@Override
	public void OnHttpFail( PoHttpRequestData data, int errorType )
	{
		// sub category 1 is the voice upload request
		if( data.subCategoryCode == 1 )
		{
			// An upload failure is reported as an unsuccessful result with no response object.
			// Failures in other sub categories produce no callback.
			if( mOnPoVMemoHttpCallBack != null )
				mOnPoVMemoHttpCallBack.onVMemoUploadResult( false, null, mCurrentUniqueId );

			mCurrentUniqueId = null;
		}
	}
}
