/*
 * Provides one shared entry point for voice memo work. It reads a memo's cached descriptor through
 * PoVMemoFormatExecutor to learn its voice id, builds local cache paths from that id, and hands
 * upload, download and status requests to a single PoVMemoHttpAPI. It registers itself as that
 * HTTP object's callback, so results come back through the four overridden methods below. Each
 * result is passed on to whichever status, download or upload listener was last set. Each listener
 * slot holds one listener, so setting a new one replaces the old, and an event is dropped while
 * its slot is null.
 */
package com.sysafen.filemanager.driveapi.vmemo;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.driveapi.vmemo.format.PoVMemoFormatExecutor;
import com.sysafen.filemanager.driveapi.vmemo.http.PoVMemoHttpAPI;

public class PoVMemoDriveAPI implements PoVMemoHttpAPI.OnPoVMemoHttpCallBack
{
	/**
	 * Item passed to the most recent requestGetVMemoStatus. It is attached to the next status
	 * result and then cleared, so only one status check is tracked at a time.
	 */
	private FmFileItem mCurrentStatusCheckFile;
	private OnPoVMemoDownloadListener mOnPoVMemoDownloadListener;

	private OnPoVMemoStatusListener mOnPoVMemoListener;
	private OnPoVMemoUploadListener mOnPoVMemoUploadListener;
	private PoVMemoFormatExecutor mPoVMemoFormatExecutor = new PoVMemoFormatExecutor();

	private PoVMemoHttpAPI mPoVMemoHttpAPI = new PoVMemoHttpAPI();
	private static volatile PoVMemoDriveAPI mPoVMemoDriveAPI;

	/**
	 * Creates the shared instance on the first call. The constructor is private, so this is the
	 * only way to obtain one.
	 */
	public static PoVMemoDriveAPI getInstance()
	{
		if( null == mPoVMemoDriveAPI )
			mPoVMemoDriveAPI = new PoVMemoDriveAPI();

		return mPoVMemoDriveAPI;
	}

	private PoVMemoDriveAPI()
	{
		// Wires the HTTP layer's callbacks back into this object, which is how the overrides below
		// receive results.
		mPoVMemoHttpAPI.setOnPoVMemoHttpCallBack( this );
	}

	public interface OnPoVMemoStatusListener
	{
		void onVMemoStatusResult( int statusCode, FmFileItem fileItem );
	}

	public interface OnPoVMemoDownloadListener
	{
		void onVMemoDownloadProgress( String downloadPaht, int progress );

		void onVMemoDownloadResult( String downloadPth, boolean isText, IPoResultData resultCode );
	}

	public interface OnPoVMemoUploadListener
	{
		void onVMemoUploadResult( boolean bResult, PoDriveResultSyncData.EventHandleResultResponse result, String uniqueId );
	}

	public void setOnPoVMemoStatusListener( OnPoVMemoStatusListener listener )
	{
		mOnPoVMemoListener = listener;
	}

	public void setOnPoVMemoDownloadListener( OnPoVMemoDownloadListener listener )
	{
		mOnPoVMemoDownloadListener = listener;
	}

	public void setOnPoVMemoUploadListener( OnPoVMemoUploadListener listener )
	{
		mOnPoVMemoUploadListener = listener;
	}

	public boolean requestVoiceUpload( FmFileItem uploadFileItem )
	{
		return mPoVMemoHttpAPI.requestVoiceUpload( uploadFileItem );
	}

	/**
	 * Returns false without sending anything when the item's descriptor can't be read or lacks a
	 * voice id. Otherwise it starts the download into the voice cache folder for that id and
	 * returns true before the download finishes.
	 */
	public boolean requestVMemoVoiceDownload( FmFileItem targetItem )
	{
		PoVMemoFormatData voiceData = new PoVMemoFormatData();

		if( mPoVMemoFormatExecutor.getVMemoFormatData( targetItem, voiceData ) != PoVMemoResult.SUCCESS )
			return false;

		String downloadPath = PoLinkFileCacheUtil.getVMemoVoiceCachePath( voiceData.voiceId )
				+ "voice_seed.spx";

		mPoVMemoHttpAPI.reqeustVMemoVoiceDownload( targetItem.m_strFileId, downloadPath );

		return true;
	}

	/**
	 * Works like the voice download, but it targets the text cache folder and also passes the
	 * item's lastFileRevision to the request.
	 */
	public boolean requestVMemoTextDownload( FmFileItem targetItem )
	{
		PoVMemoFormatData voiceData = new PoVMemoFormatData();

		if( mPoVMemoFormatExecutor.getVMemoFormatData( targetItem, voiceData ) != PoVMemoResult.SUCCESS )
			return false;

		String downloadPath =
			 PoLinkFileCacheUtil.getVMemoTextCachePath( voiceData.voiceId )
			+ "text_seed.txt";

		mPoVMemoHttpAPI.requestVMemoTextDownload( targetItem.m_strFileId, targetItem.lastFileRevision, downloadPath );

		return true;
	}

	public void requestGetVMemoStatus( FmFileItem item )
	{
		mCurrentStatusCheckFile = item;
		mPoVMemoHttpAPI.requestVMemoStatus( item.m_strFileId );
	}

	/**
	 * Returns null in place of the failure reason, so callers can't tell which check failed.
	 */
	public PoVMemoFormatData getPoVMemoData( FmFileItem fileItem )
	{
		PoVMemoFormatData data = new PoVMemoFormatData();

		if( mPoVMemoFormatExecutor.getVMemoFormatData( fileItem, data ) != PoVMemoResult.SUCCESS )
			return null;
		else
			return data;
	}

	/**
	 * Builds the same path that requestVMemoVoiceDownload writes to, so callers can find the
	 * downloaded voice file.
	 */
	public String getVMemoTextVoicePath( String voiceId )
	{
		return PoLinkFileCacheUtil.getVMemoVoiceCachePath( voiceId )
				+ "voice_seed.spx";
	}

	/**
	 * Builds the same path that requestVMemoTextDownload writes to.
	 */
	public String getVMemoTextCachePath( String voiceId )
	{
		return PoLinkFileCacheUtil.getVMemoTextCachePath( voiceId )
				+ "text_seed.txt";
	}

	@Override
	public void onVMemoDownloadResult( String downloadPath, boolean isText, IPoResultData data )
	{
		if( mOnPoVMemoDownloadListener != null )
			mOnPoVMemoDownloadListener.onVMemoDownloadResult( downloadPath, isText, data );
	}

	@Override
	public void onVMemoDownloadProgress( String downloadPath, int progress )
	{
		if( mOnPoVMemoDownloadListener != null )
			mOnPoVMemoDownloadListener.onVMemoDownloadProgress( downloadPath, progress );
	}

	@Override
	public void onVMemoUploadResult( boolean bResult, PoDriveResultSyncData.EventHandleResultResponse result, String uniqueId )
	{
		if( mOnPoVMemoUploadListener != null )
			mOnPoVMemoUploadListener.onVMemoUploadResult( bResult, result, uniqueId );
	}

	@Override
	public void onVMemoStatusResult( int status )
	{
		if( mOnPoVMemoListener != null )
			mOnPoVMemoListener.onVMemoStatusResult( status, mCurrentStatusCheckFile );

		mCurrentStatusCheckFile = null;
	}
}
