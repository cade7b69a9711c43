/*
 * Keeps starred state in two local stores and reconciles it with the server: the drive database
 * holds normal files and the cowork data holds share-received files. A server list is applied on a
 * StarredSyncTask thread. Pending local changes are gathered first, both stores are cleared and
 * refilled from the server list minus the pending files, and the pending changes are then pushed
 * as SET or RELEASE requests. The background sync and updateStarredDataToDB lock
 * PoDriveSyncAPI.class so they don't interleave.
 */
package com.sysafen.filemanager.driveapi.favorite.manager;

import android.content.Context;
import android.os.Handler;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;
import java.util.List;

public class PoLinkFavoriteSyncManager {

	private final PoLinkDBManager mPolinkDBManager;
	private final PoLinkCoworkManager mPoLinkCoworkManager;

    private final Context mContext;
    private final IFmFileOperationAPI mPoLinkAPI;
    /**
     * A Thread can only be started once, so syncStarred starts each instance once and syncStarred
     * on the manager creates a new instance per call.
     */
    class StarredSyncTask extends Thread {
    	
		private PoDriveResultFavoriteListData oServerStarredData;
		private Handler oResultHandler;
		
		public void syncStarred(PoDriveResultFavoriteListData data, Handler handler) {
			oServerStarredData = data;
			oResultHandler = handler;

			start();
		}
		
		@Override
		public void run() {
			// This is the same lock that updateStarredDataToDB uses, so a local starring can't
			// land between reading the pending items and rewriting the stores.
			synchronized (PoDriveSyncAPI.class)
			{
				ArrayList<FmFileItem> unSyncStarredList = mPolinkDBManager.getUnSyncStarredDataList();
				// Pending items are read before syncStarredServerToLocal clears the stores, so
				// they stay in memory and syncStarredLocalToServer writes them back.
				unSyncStarredList.addAll(mPoLinkCoworkManager.getShouldSyncCoworkStarredFiles(mContext));
				// ** Sync Server Operation For Starred
				syncStarredServerToLocal(oServerStarredData, unSyncStarredList);

				// ** Sync Local Operation For Starred
				if(unSyncStarredList.size() > 0){
					syncStarredLocalToServer(unSyncStarredList);
				}
				// Sent even when nothing was pending, so the caller's listeners hear that the sync
				// finished.
				oResultHandler.sendEmptyMessage(0);
			}
		}
    }
    
    private Handler mHandler = new Handler();

    public PoLinkFavoriteSyncManager(Context mContext, IFmFileOperationAPI api) {
        this.mContext = mContext;
		this.mPoLinkAPI = api;

        mPolinkDBManager = PoLinkDBManager.getInstance(mContext);
        
		mPoLinkCoworkManager = PoLinkCoworkManager.getInstance();
    }

    public void syncStarred(PoDriveResultFavoriteListData result, Handler handler) {
        StarredSyncTask task = new StarredSyncTask();
        task.syncStarred(result, handler);
    }
    
    public void updateStarredResult(PoDriveResultFavoriteUpdateData.FavoriteFileObject fileObject){
		// Codes 222 and 201 are accepted like 0; for any other code the stored item is left
		// untouched.
		if(fileObject.resultCode == 0 || fileObject.resultCode == 222 || fileObject.resultCode == 201){
			// Looks in the drive database first, then in the cowork data; if neither has the file,
			// the result is dropped.
			FmFileItem fileItem = mPolinkDBManager.getPoDriveFile(fileObject.fileId);
			if(fileItem == null)
				fileItem = mPoLinkCoworkManager.getCoworkFileInfo(mContext, fileObject.fileId);
			
			if(fileItem != null){
				fileItem.shouldSyncStarredTime = false;
		        // Clearing the flag before saving keeps a later syncStarredToServer from resending
		        // this file.
		        if (fileItem.isShareReceivedFile()) 
		        	mPoLinkCoworkManager.getData().updateCoworkStarredFile(fileItem);
		        else
		        	PoLinkDBManager.getInstance(mContext).insertStarredDatas(fileItem);
			}
		}    	
    }
    
    /**
     * Saves the item to the store that matches its kind while holding the sync lock. After
     * releasing the lock it pushes every pending change, not only this item.
     */
    public void updateStarredDataToDB(FmFileItem fileItem){
        synchronized (PoDriveSyncAPI.class) {
            if (fileItem.isShareReceivedFile()) 
            	mPoLinkCoworkManager.getData().updateCoworkStarredFile(fileItem);
            else
            	mPolinkDBManager.insertStarredDatas(fileItem);
        }
        
        syncStarredToServer();
    }

    /**
     * Share-received files are removed from the cowork data; other files are written back with
     * their current fields rather than removed.
     */
    public void deleteStarredDataToDB(FmFileItem fileItem){
        if (fileItem.isShareReceivedFile()) 
        	mPoLinkCoworkManager.getData().removeCoworkStarredFile(fileItem);
        else
        	mPolinkDBManager.insertStarredDatas(fileItem);
    }
    
    
    /**
     * Example: the server returns A and B, and B has a pending local change. Both stores are
     * emptied and only A is inserted; B is written back later from the in-memory pending list.
     */
    private void syncStarredServerToLocal(PoDriveResultFavoriteListData oServerStarredData, ArrayList<FmFileItem> unSyncStarredList) {
		// ** Get Server Star File List
        mPolinkDBManager.deleteStarredAll(); // In Server Version Starred File List - Delete All Data and Insert New Information
		mPoLinkCoworkManager.getData().deleteCoworkStarredFile();

		ArrayList<FmFileItem> insertNormalStarred = new ArrayList<FmFileItem>();
		ArrayList<FmFileItem> insertCoworkStarred = new ArrayList<FmFileItem>();
		
		for (PoDriveResultFavoriteListData.FavoriteFileObject fileObject : oServerStarredData.list) {
			FmFileItem item = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(fileObject.filedata);
			item.starredTime = fileObject.starredTime;
			// Filter Unsync List
			if (isContainInUnSyncFiles(unSyncStarredList, item))
				continue;

			if (item.isShareReceivedFile())
				insertCoworkStarred.add(item);
			else 
				insertNormalStarred.add(item);
		}
		// Called even with an empty list, while the cowork insert is skipped when empty.
		mPolinkDBManager.insertStarredDatas(insertNormalStarred);
		if(insertCoworkStarred.size() > 0)
			mPoLinkCoworkManager.getData().insertCoworkStarred(insertCoworkStarred);
	}

	/**
	 * Matches on file id alone, scanning the whole pending list for each server item.
	 */
	private boolean isContainInUnSyncFiles(ArrayList<FmFileItem> unSyncStarredList, FmFileItem fileItem){
		for (FmFileItem starredItem : unSyncStarredList) {
			if(starredItem.m_strFileId.equals(fileItem.m_strFileId))
				return true;
		}
		return false;
	}
	
	public void syncStarredToServer(){
		ArrayList<FmFileItem> unSyncStarredList = mPolinkDBManager.getUnSyncStarredDataList();
		ArrayList<FmFileItem> unSyncCoworkStarredList = mPoLinkCoworkManager.getShouldSyncCoworkStarredFiles(mContext);

		if(unSyncStarredList == null)
			unSyncStarredList = new ArrayList<FmFileItem>();
		unSyncStarredList.addAll(unSyncCoworkStarredList);
		if(unSyncStarredList.size() > 0){
			syncStarredLocalToServer(unSyncStarredList);
		}
	}
	
	/**
	 * Example: a pending, synchronized item with starredTime 1700 becomes a SET request, and one
	 * with 0 becomes RELEASE. An unsynchronized item sends nothing but is still written back.
	 * Items whose shouldSyncStarredTime is false are ignored entirely.
	 */
	public void syncStarredLocalToServer(List<FmFileItem> unSyncStarredList) {
		ArrayList<PoDriveRequestFavoriteData> syncStarredList = new ArrayList<PoDriveRequestFavoriteData>();
		List<FmFileItem> updateItemList = new ArrayList<FmFileItem>();
		for (FmFileItem fileItem : unSyncStarredList) {
			if(!fileItem.shouldSyncStarredTime)
				continue;
			
			if(fileItem.isSynchronized){
				String Favorite_Prefix = "";
				if(fileItem.starredTime > 0)
					Favorite_Prefix = PoHttpEnum.Favorite.SET.name();
				else
					Favorite_Prefix = PoHttpEnum.Favorite.RELEASE.name();
				
				PoDriveRequestFavoriteData requestData = new PoDriveRequestFavoriteData();
				requestData.fileId = fileItem.m_strFileId;
				requestData.star = Favorite_Prefix;
				requestData.isShared = fileItem.shared;
				syncStarredList.add(requestData);
			}
			// The flag stays true here; only updateStarredResult clears it after a successful
			// reply.
			updateItemList.add(fileItem);
		}
		if(updateItemList.size() > 0){
			for (FmFileItem fileItem : updateItemList) {
				if(fileItem.isShareReceivedFile()){
					mPoLinkCoworkManager.getData().updateCoworkStarredFile(fileItem);
				}else{
					mPolinkDBManager.insertStarredDatas(fileItem);
				}
			}
		}
		// No request is made when every pending item was unsynchronized.
		if(syncStarredList.size() > 0)
			PoLinkHttpInterface.getInstance().IHttpUpdateFavorite(syncStarredList);
	}
}
