/*
 * Runs on a timer and uploads file-open report records while the user is logged in and the network
 * is available. Each tick reads the records from the database manager and passes them to
 * uploadReportData. An empty result clears the database, and a non-empty one becomes a single
 * request sent through the shared HTTP interface. That request is sent only on one of five listed
 * server types, and this task registers itself to receive the results.
 */
package com.privenex.fileopenReporting;

import android.content.Context;

import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.util.DeviceUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FileOpenDataUploadTask extends TimerTask implements PoLinkHttpInterface.OnAnalysisResultListener {
	
	Context 							context			= null;
	FileOpenReportingDBManager 			mDbManager		= null;
	
	List<FileOpenReportingData> 		mFileOpenReportList 	= null;
	List<FileOpenReportingData>		 	mUploadFileOpenReportList 	= null;

    public FileOpenDataUploadTask(Context context, FileOpenReportingDBManager dbManager){
    	this.context 	= context;
    	this.mDbManager	= dbManager;
    }
    
    public void start(){
    	// Runs the first time with no delay, then repeats every ERROR_UPLOAD_TIMER_CYCLE_TIME
    	// seconds, multiplied by 1000 because Timer takes milliseconds. Each call creates a new
    	// Timer thread, and a TimerTask can be scheduled only once, so a second start on the same
    	// instance throws IllegalStateException.
    	new Timer().schedule(this, 0, ErrorReportingDefine.ERROR_UPLOAD_TIMER_CYCLE_TIME*1000); 
    }
           
	@Override
	public void run() {
		if(this.canUploadData())
		{
			if(mUploadFileOpenReportList!=null) mUploadFileOpenReportList.clear();
			
			// The list is read again from the database on every tick, and a null result skips the
			// upload for that tick.
			mFileOpenReportList	= mDbManager.getFileOpenReportDatas();
			if(mFileOpenReportList!=null)
			{
				uploadReportData(mFileOpenReportList);
			}
		}
	}
	
	public void uploadReportData(List<FileOpenReportingData> mSendPool)
	{
		// An empty read deletes everything in the database and clears the list. The pool must not
		// be null, because size() is called on it.
		if(mSendPool.size()==0)
		{
			mDbManager.deleteAll();
			mSendPool.clear();
		}
		else
		{
			PoRequestFileOpenReportData requestData	= new PoRequestFileOpenReportData();
			for(FileOpenReportingData report : mSendPool)
			{
				requestData.fileId	= report.fileId;
				requestData.ext		= report.ext;
				requestData.size	= report.size;
				requestData.level	= report.level;
				requestData.position= report.position;
			}
			
			// The request goes out only for the five listed server types; for any other type the
			// method returns and leaves the stored records in place.
			if( HttpCommonContext.getServerType() != HttpDefine.PoHttpServerType.STAGING_SERVER &&
				HttpCommonContext.getServerType() != HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER && 
				HttpCommonContext.getServerType() != HttpDefine.PoHttpServerType.VERIFY_SERVER &&
				HttpCommonContext.getServerType() != HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER && 
				HttpCommonContext.getServerType() != HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
				return;
			
			// The listener is set before the send so that callbacks for this request reach this
			// task.
			PoLinkHttpInterface.getInstance().setOnAnalysisResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpSendFileOpenReporting(requestData);
		}
	}
	
	private boolean canUploadData()
	{
		// Both the login state and the network state must be true, otherwise the tick does
		// nothing.
		if(!PoLinkUserInfo.getInstance().isLogin()) return false;
		if(!DeviceUtil.isNetworkEnable(this.context)) return false;
		
		return true;
	}
	
	@Override
	public void OnAnalysisErrorReportResult(PoHttpRequestData requestData, int errorMode)
	{
		
	}
	
	@Override
	public void OnAnalysisResult(PoHttpRequestData requestData, int errorMode)
	{
		if(requestData.subCategoryCode == 3 && errorMode != 0)
		{
			return;
		}
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorMode)
	{
		
	}
}
