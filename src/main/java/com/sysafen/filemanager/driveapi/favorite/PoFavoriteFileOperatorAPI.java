/*
 * Handles starred (favorite) files under the Favorite API type: it fetches the server's starred
 * list, marks items as starred and un-stars them. Local storage and server reconciliation go
 * through a PoLinkFavoriteSyncManager that is given this object. Each server request first
 * registers this instance as the favorite result listener, so replies come back through
 * OnFavoriteListResult and OnFavoriteUpdateResult. Registered listeners get onUpdate after local
 * changes, after an offline refresh or delete, and after a successful list sync or update reply.
 */
package com.sysafen.filemanager.driveapi.favorite;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.driveapi.favorite.manager.PoLinkFavoriteSyncManager;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoFavoriteFileOperatorAPI implements IFmFileOperationAPI, PoLinkHttpInterface.OnHttpFavoriteResultListener {
	
	PoLinkFavoriteSyncManager mFavoriteSyncManager;
	Context mContext;
    private final Set<FmOperationAPIFactory.IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<FmOperationAPIFactory.IOperationEventListener>());
	
	
	public PoFavoriteFileOperatorAPI(Context ctx){
		mContext = ctx;
		// A null context falls back to the application context, so the sync manager is built with
		// that instead.
		if(mContext == null)
			mContext = CommonContext.getApplicationContext();
		
		mFavoriteSyncManager = new PoLinkFavoriteSyncManager(mContext, this);
	}
	
    @Override
    public FmOperationApiType getOperationAPIType() {
        return FmOperationApiType.Favorite;
    }	
	
    @Override
    public void addEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.add(listener);
    }
	
    @Override
    public void removeEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.remove(listener);
    }
	/**
	 * The folder-based listing does not apply to favorites and reports false; the favorite list is
	 * requested through getFileList(Context) or refresh.
	 */
	@Override
	public boolean getFileList(String folderId, boolean isInitTab) {
		return false;
	}
	
	/**
	 * Sends the list request without the network check that refresh makes, and ignores the context
	 * argument; true only means the request was issued.
	 */
	public boolean getFileList(Context context) {
		PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpFavoriteList();
		return true;
	}
	
	/**
	 * Skips items without a file id and marks the rest as needing a starred-time sync.
	 * updateStarredDataToDB also pushes every pending change, so a list of three valid items can
	 * issue three update requests. Listeners are notified once at the end, and 0 is returned in
	 * every case.
	 */
	public int setFavoriteUpdateTime(List<FmFileItem> filelist){
		List<FmFileItem> targetFileList = new ArrayList<FmFileItem>();
		for (FmFileItem fileItem : filelist) {
			if(TextUtils.isEmpty(fileItem.m_strFileId))
				continue;			
			fileItem.shouldSyncStarredTime = true;
			mFavoriteSyncManager.updateStarredDataToDB(fileItem);
		}		
		// Update Event
    	for (FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
    		listener.onUpdate(getOperationAPIType());
		return 0;
	}
	
	
	public void syncStarredTime(){
		mFavoriteSyncManager.syncStarredToServer();
	}	
	@Override
	public boolean refresh() {
		// Fetches from the server only when the network is up and the HTTP layer is not in its
		// management state; otherwise listeners are notified at once, with no server round trip.
		if(DeviceUtil.isNetworkEnable(mContext) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
			PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFavoriteList();
		}else{
			// Update Event
	    	for (FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
	    		listener.onUpdate(getOperationAPIType());
		}

		return true;
	}

	@Override
	public int delete(List<FmFileItem> fileItem_list) {
		// The local un-star below happens regardless of connectivity; only the server request
		// depends on this flag.
		boolean isNetworkEnable = true;

		if(!DeviceUtil.isNetworkEnable(mContext) || PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){ //network unavailable or under management
			isNetworkEnable = false;
		}
		
		ArrayList<PoDriveRequestFavoriteData> requestDataList = new ArrayList<PoDriveRequestFavoriteData>();

		for (FmFileItem fileItem : fileItem_list) {
			PoDriveRequestFavoriteData requestData = new PoDriveRequestFavoriteData();
			requestData.fileId = fileItem.m_strFileId;
			requestData.star = PoHttpEnum.Favorite.RELEASE.name();
			requestDataList.add(requestData);
			
			
			// A starredTime of 0 is what syncStarredLocalToServer later maps to RELEASE.
			fileItem.starredTime = 0;
			mFavoriteSyncManager.deleteStarredDataToDB(fileItem);
		}	
		
		PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
		// When online, listeners hear nothing until OnFavoriteUpdateResult succeeds; when offline,
		// they are notified here and the server is not contacted.
		if(isNetworkEnable)
			PoLinkHttpInterface.getInstance().IHttpUpdateFavorite(requestDataList);
		else{
	    	for (FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
	    		listener.onUpdate(getOperationAPIType());			
		}
		return 0;
	}

	@Override
	public void cancel() {
		PoLinkHttpInterface.getInstance().IHttpCancel();
	}
	
	public boolean isFavoriteLoaded(){
		return PoLinkDBManager.getInstance(mContext).isLoadedStarredInDb();
	}
	
	@Override
	public void OnFavoriteListResult(PoDriveResultFavoriteListData result) {
		if(result.resultCode == 0){
			// A handler created on the calling thread lets the sync thread's sendEmptyMessage(0)
			// run the listener loop back on this thread's looper.
			Handler updateHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
			    	for (FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			    		listener.onUpdate(getOperationAPIType());
				}
			};
			mFavoriteSyncManager.syncStarred(result, updateHandler);
		}
		// Runs for every result code, including 0, after the background sync has been started.
		PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), result.resultCode);
	}
	
	@Override
	public void OnFavoriteUpdateResult(PoDriveResultFavoriteUpdateData result) {
		if(result.resultCode == 0){
			// The manager applies each per-file outcome on its own, using that file's result code.
			for (PoDriveResultFavoriteUpdateData.FavoriteFileObject curFileObject : result.list) {
				mFavoriteSyncManager.updateStarredResult(curFileObject);						
			}
	    	for (FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
	    		listener.onUpdate(getOperationAPIType());
		}
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
		
	}
	
}
