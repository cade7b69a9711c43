/*
 * Implements the CoWorkShare API on top of the PoLinkHttpInterface singleton. Each request method
 * first registers this object as the singleton's cowork result listener, then issues the HTTP
 * call, and the matching OnHttpCowork callback passes the outcome on to every registered
 * IOperationEventListener. The shared list is loaded in pages of 50: refresh asks for page 1,
 * loadMore for the page after mPage, and OnHttpCoworkList writes each page into
 * PoLinkCoworkManager's data and into mShareList. Download progress arrives as messages on
 * mProgressHandler.
 */
package com.sysafen.filemanager.driveapi.cowork;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpCoworkResultListener;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReadLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory.IOperationEventListener;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.operator.FmOperationApiType;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PoCoworkShareFileOperatorAPI implements IFmFileOperationAPI, OnHttpCoworkResultListener {

	private static final String 	TAG = "PoCoworkShareFileOperatorAPI";
	
	/**
	 * Page size for refresh and loadMore; requestNeedUpdate asks for a single item instead, which
	 * OnHttpCoworkList detects through the count parameter.
	 */
	private static final int MAX_SHARELIST_COUNT = 50;

	Context mContext;
	/**
	 * Page number of the last stored list result; it stays -1 until one arrives, so loadMore
	 * before that asks for page 0.
	 */
	private int	mPage = -1;
	/**
	 * Item count of the most recently stored page, e.g. 50 for a full page or fewer for a short
	 * one; -1 before any page.
	 */
	private int	mLoadCount = -1;
	/**
	 * A set, so adding the same listener twice registers it once; the synchronized wrapper guards
	 * add and remove.
	 */
	private final Set<IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<IOperationEventListener>());
	/**
	 * Accumulates works across pages; cleared when page 1 arrives, so a refresh replaces the list
	 * instead of appending to it.
	 */
	private final ArrayList<PoCoworkWork> mShareList = new ArrayList<PoCoworkWork>();
	
	/**
	 * Stops refresh from sending a second list request while one is pending. Set in refresh,
	 * cleared by a list result with resultCode 0 (except the one-item probe, which returns early)
	 * or by a failed list request in OnHttpFail.
	 */
	private boolean _bInRefresh = false;
	
	/**
	 * Latest OnHttpCoworkGet result, returned by getCoworkFileInfoResult; null until the first one
	 * arrives.
	 */
	private PoResultCoworkGet mShareInfo;
	private Handler mProgressHandler;
		
	/**
	 * A null context falls back to the application context, which the network check and the
	 * database lookup use.
	 */
	public PoCoworkShareFileOperatorAPI (Context context) {
		mContext = context;
		if(mContext == null) {
			mContext = CommonContext.getApplicationContext();
		}

		
		// The no-argument Handler constructor binds it to the Looper of the constructing thread,
		// which must have one; messages are handled on that thread.
		mProgressHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Only messages whose what is 18 are handled: arg1 becomes the progress value and
				// obj the file id, and every listener gets onDownloadProgress.
				if(msg.what == 18 ) {
					long unProgress = msg.arg1;							
					String strFileId = (String)msg.obj;
					
					Iterator<IOperationEventListener>	iterator = mEventListeners.iterator();
					IOperationEventListener				listener;
					
					while(iterator.hasNext())
					{
						listener = iterator.next();
						listener.onDownloadProgress(getOperationAPIType(), strFileId, unProgress);
					}
				}
			}
		};
	}
	
	public int getLoadCount(){
		return mLoadCount;
	}
	
	@Override
	public FmOperationApiType getOperationAPIType() {
		return FmOperationApiType.CoWorkShare;
	}

	@Override
	public void addEventListener(IOperationEventListener listener) {
		mEventListeners.add(listener);		
	}

	@Override
	public void removeEventListener(IOperationEventListener listener) {
		mEventListeners.remove(listener);
	}
	
	public PoResultCoworkGet getCoworkFileInfoResult(){
		return mShareInfo;
	}
	
	public boolean getFileList(String strPath, boolean bForceUpdate){
		return false;
	}
	
	/**
	 * With no network it sends no request and only tells listeners onUpdate, so they can redraw
	 * from the data they have. Otherwise it asks for page 1 unless a refresh request is still
	 * pending. It returns true in every case.
	 */
	public boolean refresh(){
		if(!DeviceUtil.isNetworkEnable(mContext)){
			Iterator<IOperationEventListener>	iterator = mEventListeners.iterator();
			IOperationEventListener				listener;
			while(iterator.hasNext()){				
				listener = iterator.next();
				listener.onUpdate(getOperationAPIType());
			}
			return true;
		}
		
		if ( _bInRefresh == false ){
			_bInRefresh = true;
			
			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkList(1, MAX_SHARELIST_COUNT, 0, 0, "TIME", true);
		}
		return true;
	}
	
	/**
	 * Uses the item's file id and its numeric shareId as text. Progress goes to mProgressHandler
	 * and completion to OnHttpCoworkDownloadComplete.
	 */
	public void downloadShareFile(FmFileItem item, String path) {
		String strFileId = item.m_strFileId;
		String strShareId = String.valueOf(item.shareId);
		
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkDownloadFile(strShareId, strFileId, 0, 0, path, mProgressHandler);
	}
	
	/**
	 * Same as the item overload, for callers that already hold both ids as strings.
	 */
	public void downloadShareFile(String strShareId, String strFileId, String path) {
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkDownloadFile(strShareId, strFileId, 0, 0, path, mProgressHandler);
	}
	
	/**
	 * Cancels through the shared HTTP singleton; no per-request handle is kept here.
	 */
	public void cancel() {
		PoLinkHttpInterface.getInstance().IHttpCancel();
	}
	
	/**
	 * Asks for one file's details with an empty share id. Success stores the result in mShareInfo
	 * and sends onResult with request code 7; failure comes through OnHttpFail.
	 */
	public void getCoworkProperty(FmFileItem item){
		String strFileId = item.m_strFileId;
		
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		
		String share_id = "";
		httpInterface.IHttpCoworkGet(strFileId, share_id);
		
	}
	
	/**
	 * Completion is reported as onResult with request code 57 and value 0; the link result itself
	 * is not passed to listeners.
	 */
	public void readLink(String strLink){
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkReadLink(strLink);		
	}
	
	/**
	 * Sends one string shareId per item, so an empty list sends an empty id list; listeners get
	 * the outcome through onCoworkDeleteResult.
	 */
	public void setCoworkDocumentDelete( List<FmFileItem> itemList ){
		ArrayList<String> shareIdList = new ArrayList<String>();
		
		Iterator<FmFileItem> iterator = itemList.iterator();
		FmFileItem item;
		while(iterator.hasNext()){				
			item = iterator.next();
			shareIdList.add(String.valueOf(item.shareId));
		}
		
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkDelete(shareIdList);
	}

	/**
	 * Collects ids the same way as the delete call and applies one bHideState to the whole batch;
	 * the outcome reaches listeners through onCoworkHideResult.
	 */
	public void setCoworkDocumentHide(List<FmFileItem> itemList, boolean bHideState){	
		ArrayList<String> shareIdList = new ArrayList<String>();
		
		Iterator<FmFileItem> iterator = itemList.iterator();
		FmFileItem item;
		while(iterator.hasNext()){				
			item = iterator.next();
			shareIdList.add(String.valueOf(item.shareId));
		}
		
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkHide(shareIdList, bHideState);
	}
	

	/**
	 * Single-item form of the batch hide, building a one-element id list.
	 */
	public void setCoworkDocumentHide(FmFileItem item, boolean bHideState){
		
		ArrayList<String> shareIdList = new ArrayList<String>();
		shareIdList.add(String.valueOf(item.shareId));
		
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkHide(shareIdList, bHideState);
		
	}
	
	/**
	 * Asks for the page after mPage, e.g. mPage 2 requests page 3 with 50 items. It neither checks
	 * nor sets _bInRefresh, and the result is appended to mShareList.
	 */
	public void loadMore(){
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();		
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkList(mPage + 1, MAX_SHARELIST_COUNT, 0, 0, "TIME", true);		
	}
	
	/**
	 * Asks for page 1 with a single item. OnHttpCoworkList recognises this by count 1 and only
	 * compares update times, leaving the stored list untouched.
	 */
	public void requestNeedUpdate(){
		PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();
		httpInterface.setOnHttpCoworkResultListener(this);
		httpInterface.IHttpCoworkList(1, 1, 0, 0, "TIME", true);
	}
	
	// Cowork
	@Override public void OnHttpCoworkAddAttendee(PoResultCoworkAddAttendee resultData) {
		
	}

	/**
	 * Hands the raw delete result to every listener without inspecting it.
	 */
	@Override public void OnHttpCoworkDelete(PoResultCoworkDelete resultData) {
		Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
		IOperationEventListener listener;
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onCoworkDeleteResult(resultData);
		}
	}

	@Override public void OnHttpCoworkDeleteAttendee(PoResultCoworkDeleteAttendee resultData) {
		
	}

	/**
	 * Results whose resultCode is not 0 are ignored entirely. A page result updates the manager's
	 * data, mShareList, mPage and mLoadCount, then sends onUpdate.
	 */
	@Override public void OnHttpCoworkList(PoResultCoworkList resultData){
		
		if( resultData.resultCode == 0 ){

				ArrayList<PoCoworkWork> mWorkList = resultData.workList;
				if(mWorkList != null){
					
					// Tells the requestNeedUpdate probe apart from a page load by the count sent
					// with the request; refresh and loadMore always send 50, so they never match.
					if(resultData.requestData.JsonParam.optInt("count") == 1){
						// need update result
					
						if(resultData.workList != null && resultData.workList.size() == 1){
							// Compares the newest server entry's updateTime with the last update
							// time the cowork manager holds locally.
							int LocalTime = PoLinkCoworkManager.getInstance().getData().getLastUpdateTime();
							int lastUpdateTime = resultData.workList.get(0).updateTime;

							// 1 when the server's latest entry is not newer than the local one
							int isUpToDate = 0;
							if( lastUpdateTime <= LocalTime ){
								isUpToDate = 1;
							}

							Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
							IOperationEventListener listener;
							while (iterator.hasNext()) {
								listener = iterator.next();
								// Sent whichever way the check goes, e.g. server time 1001 against
								// local 1000 reports 0, while 1000 against 1000 reports 1.
								listener.onResult(getOperationAPIType(), 1, 55, isUpToDate);
							}
						}
						// Leaves before the stored list, mPage, mLoadCount or _bInRefresh are
						// touched.
						return;
					}
					
				CoLog.d(TAG, "-----------------------------------CoWork DB START ----------------------------");		
					long begin = System.currentTimeMillis();
					// DB 추가
					if(resultData.page == 1){
						// Page 1 means a fresh load, so earlier pages are dropped before this page
						// is appended.
						mShareList.clear();
					}				
					// Writes the page into the cowork manager's data before the in-memory list
					// changes, then calls shrinkCoworkStarred.
					PoLinkCoworkManager.getInstance().getData().updateCoWorkList(resultData.page, resultData.workList);		
					PoLinkCoworkManager.getInstance().getData().shrinkCoworkStarred();
			
				CoLog.d(TAG, "-----------------------------------CoWork DB FINISH ----------------------------");
					long end = System.currentTimeMillis();
				CoLog.d(TAG, "CoWork DB TIME: :" + (end - begin));
		
					// mLoadCount and mPage describe only this page, e.g. a 20-item page 3 sets
					// them to 20 and 3.
					mShareList.addAll(resultData.workList);
					this.mLoadCount = resultData.workList.size();
					mPage = resultData.page;
					
					
					Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
					IOperationEventListener listener;
					
					while(iterator.hasNext()){
						
						listener = iterator.next();
						listener.onUpdate(getOperationAPIType());
					}								
				}
			_bInRefresh = false;
		}
	}

	@Override
	public void OnHttpCoworkModifyAuthority(PoResultCoworkModifyAuthority resultData) {
		
	}

	/**
	 * Iterates over a copy of the listeners, so a listener may add or remove listeners during its
	 * callback without breaking this loop.
	 */
	@Override public void OnHttpCoworkGet(PoResultCoworkGet resultData){
		mShareInfo = resultData;
		
		Set<IOperationEventListener> tempListeners = new HashSet<IOperationEventListener>(mEventListeners); 
		Iterator<IOperationEventListener> iterator = tempListeners.iterator();
		
		while (iterator.hasNext()) {
			IOperationEventListener listener = iterator.next();
			listener.onResult(getOperationAPIType(), 1, 7, 0);
		}
	}

	@Override public void OnHttpCoworkCreate(PoResultCoworkCreate resultData) {
		
	}

	@Override public void OnHttpCoworkRecentAttendee(PoResultCoworkRecentAttendee resultData){
	}

	@Override public void OnHttpCoworkCreatePOFile(PoResultCoworkCreatePOFile resultData) {
		
		
	}

	@Override public void OnHttpCoworkDeletePOFile(PoResultCoworkDeletePOFile resultData){
		
	}

	@Override public void OnHttpCoworkNoticeClear(PoResultCoworkNoticeClear resultData){
		
	}

	@Override public void OnHttpCoworkNoticeList(PoResultCoworkNoticeList resultData){
		
	}

	@Override public void OnHttpCoworkNoticeReadMark(PoResultCoworkNoticeReadMark resultData){
		
	}

	@Override public void OnHttpCoworkNoticeUnreadCount(PoResultCoworkNoticeUnreadCount resultData){
		
	}

	@Override public void OnHttpCoworkReShare(PoResultCoworkReShare resultData){
		
	}

	@Override public void OnHttpCoworkRecentInvite(PoResultCoworkRecentInvite resultData){
		
	}

	@Override public void OnHttpCoworkRecentInviteDelete(PoResultCoworkRecentInviteDelete resultData){
		
	}

	@Override public void OnHttpCoworkRefusePush(PoResultCoworkRefusePush resultData){
		
	}

	@Override public void OnHttpCoworkHide(PoResultCoworkHide resultData){
		
		Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
		IOperationEventListener listener;
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onCoworkHideResult(resultData);
		}
	}
	
	@Override public void OnHttpCoworkWebLink(PoResultCoworkWebLink resultData){
		
	}
	
	@Override public void OnHttpCoworkCopyFile(PoResultCoworkCopyFile resultData){
	}
	
	/**
	 * Passes the file id and raw download result to every listener; nothing is stored here.
	 */
	@Override public void OnHttpCoworkDownloadComplete(String strFileId, PoResultCoworkDownload resultData){
		Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
		IOperationEventListener listener;
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onDownload(getOperationAPIType(), strFileId, resultData);
		}
	}

	/**
	 * Sends no payload, so listeners only learn that the read-link call returned.
	 */
	@Override public void OnHttpCoworkReadLink(PoResultCoworkReadLink resultData){
		Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
		IOperationEventListener listener;
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onResult(getOperationAPIType(), 1, 57 , 0);
		}		
	}

	
	/**
	 * Handles failures of two cowork request kinds and ignores every other one. A failed get uses
	 * the same request code 7 as a successful one, but result code 2 and the HTTP result code as
	 * the value.
	 */
	@Override public void OnHttpFail(PoHttpRequestData requestData, int resultCode){
		int categoryCode = requestData.categoryCode;
		int subCategoryCode = requestData.subCategoryCode;
		
		// failed cowork list request
		if ( categoryCode == 33 && subCategoryCode == 3) 
			this._bInRefresh = false;
		
		// failed cowork get request
		if ( categoryCode == 33 && subCategoryCode == 4) {
			Iterator<IOperationEventListener> iterator = mEventListeners.iterator();
			IOperationEventListener listener;
			
			while(iterator.hasNext()){				
				listener = iterator.next();
				listener.onResult(this.getOperationAPIType(), 2, 7, resultCode);
			}
		}
	}
	
	/**
	 * Looks the file up in the local drive database by id, not in mShareList; a null id returns
	 * null without a query.
	 */
	public FmFileItem getFileItemWithFileId(String strFileId ) {

		if ( strFileId == null )
			return null;
		
		PoLinkDBManager dbMgr = PoLinkDBManager.getInstance(mContext);
		return dbMgr.getPoDriveFile(strFileId);

	}

	@Override public int delete(List<FmFileItem> itemList) {
		return 0;
	}


}
