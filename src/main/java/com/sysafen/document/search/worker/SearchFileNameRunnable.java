/*
 * Searches for files whose names match a keyword, drawing on three sources: the local drive
 * database, the device's MTP content index, and, when online and not refreshing, a server search
 * for shared files. run() tokenizes the keyword into the keywords field and collects local and MTP
 * matches. It then delivers them at once, sorted, with needServerSearch false. If a server search
 * was started, OnDriveSearchResult later rebuilds the local and MTP lists, adds the shared hits,
 * and delivers a second result with needServerSearch true. That callback reads the keywords field
 * set by search(), so it depends on search() having run first.
 */
package com.sysafen.document.search.worker;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.PermissionManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.search.FileSearchMgr;
import com.sysafen.document.search.SearchItemComparator;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.database.PoMTPContentResolver;

import java.util.ArrayList;
import java.util.Collections;

public class SearchFileNameRunnable extends SearchAsyncRunnable implements PoLinkHttpInterface.OnHttpDriveSearchResultListener{
	
	private FileSearchMgr.SearchRequestData mRequestData;
	private String[] keywords;
	
	public SearchFileNameRunnable(Context m_oContext, ISearchResultListener mResultListener, FileSearchMgr.SearchRequestData requestData) {
		super();
		this.m_oContext = m_oContext;
		this.mResultListener = mResultListener;
		this.mRequestData = requestData;
	}
	
	@Override
	public void run() {
		// search() never returns null in this class, so postExecute always reports a result, even
		// after a permission failure.
		ArrayList<FmFileItem> fileList = search(mRequestData.mKeyword);
		postExecute(fileList);
	}
	
	private ArrayList<FmFileItem> search(String keyword) {
		// Stored in a field rather than passed along because the asynchronous server callback and
		// postExecute both read it later.
		keywords = makeKeywordToken(keyword);
		
		ArrayList<FmFileItem> mtpResult = new ArrayList<FmFileItem>();
		ArrayList<FmFileItem> poDriveResult;
		// Only guest users get the permission-failure callback. Even then an empty list is
		// returned, so postExecute still sends an empty completed result after the failure notice.
		if (PoLinkUserInfo.getInstance().isGuestUser()) {
			if(!PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)){
				// 권한이 없는 경우 스탭이동을 위한 콜백호출
				mResultListener.onSearchPermissionFail();
				return mtpResult;
			}
		}

		// The request is fired before the local lookup, and its answer arrives through
		// OnDriveSearchResult. Refresh requests and offline devices get local and MTP results
		// only.
		if (!mRequestData.mRefresh && DeviceUtil.isNetworkEnable(m_oContext)) {
			serverSearch(keyword);
		}
		if (PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)) {
			// Without storage permission, MTP results stay the empty list created above.
			mtpResult = PoMTPContentResolver.getInstance(m_oContext).getMTPFileList(FmFileDefine.MTP_CONTENT_URI, keywords);
		}
		poDriveResult = searchInPoDriveLocal(keywords, false);
		// Drive results come first and MTP results are appended, but postExecute re-sorts the
		// list, so this order does not reach the listener.
		poDriveResult.addAll(mtpResult);
		return poDriveResult;
	}
	
	/**
	 * Builds fresh POLINK items from the database matches rather than returning the database
	 * objects. With directory true, only items whose ext type is 7, the value given to folders
	 * here, would pass the filter; both calls in this class pass false.
	 */
	private ArrayList<FmFileItem> searchInPoDriveLocal(String keywords[], boolean directory) {
		ArrayList<FmFileItem> ret = new ArrayList<FmFileItem>();
		ArrayList<FmFileItem> poDriveResult = PoLinkDBManager.getInstance(m_oContext).getPoDriveFilesbyName(keywords);
		
		for (FmFileItem item : poDriveResult) {
			// Entries named ".." or with an empty name are parent links or unnamed rows and are
			// never copied.
			if(item.m_strName.equalsIgnoreCase("..") || item.m_strName.length() == 0)
				continue;
			
			FmFileItem newItem = new FmFileItem();
			newItem.m_bIsFolder = item.m_bIsFolder;
			newItem.mStorageType = FmStorageType.POLINK;
			newItem.m_strPath = item.m_strPath;
			newItem.m_nSize = item.m_nSize;
			// Placeholder that both branches below overwrite.
			newItem.m_strName = "..";
			if(item.m_bIsFolder)
			{
				newItem.m_strName = item.m_strName;
				newItem.m_nExtType = 7;
			}
			else
			{
				// Files get their name and extension set together through setName; folders keep
				// the bare name and are forced to ext type 7.
				newItem.setName(item.m_strName, item.m_strExt);
			}
			newItem.ownerName = item.ownerName;
			newItem.m_nUpdateTime = item.m_nUpdateTime;
			
			newItem.m_strFileId = item.m_strFileId;
			newItem.contentSrc= item.contentSrc;
			newItem.m_strParentFileId = item.m_strParentFileId;
			newItem.lastRevision = item.lastRevision;
			newItem.lastFileRevision = item.lastFileRevision;
			newItem.lastAccessTime = item.lastAccessTime;

			newItem.pinUp = item.pinUp;
			newItem.hide = item.hide;
			newItem.weblinkCreated = item.weblinkCreated;
			newItem.shared = item.shared;
			newItem.deletedTime = item.deletedTime;
			newItem.lastModifiedRevision = item.lastModifiedRevision;
			newItem.taskId = item.taskId;
			newItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(newItem).isFileCached();
			newItem.isMyFile = item.isMyFile;
			newItem.isSynchronized = item.isSynchronized;
			newItem.starredTime = item.starredTime;

			// Overwrites the owner copied a few lines up, so every local result shows the
			// signed-in user's full name.
			newItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
			
			if (!directory || (newItem.m_nExtType == 7)) {
				boolean excludedPath; boolean conversionCheck = false;
				// A team path is dropped when converting it to its original path returns the same
				// string, meaning it has no mapped original. Team paths that convert are kept.
				if (newItem.getPath().contains("PATH://team/")) { // scr Path 가 /team/ 인경우는 무조건 convert 
					excludedPath = false;
					conversionCheck = ((PoLinkConvertUtils.convertTeamFolderPathToOrignalPath(m_oContext, newItem.getPath()).equals(newItem.getPath()) ) ? true : false );
				} else {
					// paths outside both team and drive are skipped
					excludedPath = !newItem.m_strPath.contains("PATH://team/") && !newItem.m_strPath.contains("PATH://drive/");
				}
				
				// for Cross check team or drive file
				if (newItem.hide == false && !conversionCheck && !excludedPath) {
					// Besides displayable file types, items with ext type 7 or 8 are kept even if
					// isShownFileType rejects them.
					if (FmFileUtil.isShownFileType(newItem.m_nExtType)
							|| (newItem.m_nExtType == 7)
							|| (newItem.m_nExtType == 8))
						ret.add(newItem);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Asks the server for files only, rooted at the user's drive id and including shared files.
	 * This object is registered as the listener, so the reply comes back to OnDriveSearchResult or
	 * OnHttpFail.
	 */
	private void serverSearch(String keyword) {
		PoRequestDriveSearchData requestData = new PoRequestDriveSearchData();
		requestData.keyword = keyword;
		requestData.parentId = PoDriveSyncAPI.getDriveId();
		requestData.fileType = PoHttpEnum.FileType.FILE;
		requestData.isIncludeSharedFile = true;
		
		PoLinkHttpInterface.getInstance().setOnDriveSearchResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpDriveSearchFile(requestData);
	}
	
	private void postExecute (ArrayList<FmFileItem> fileList) {
		// Guards against a null list, in which case the listener is not called.
		if (fileList == null) {
			return;
		}
		Collections.sort(fileList, new SearchItemComparator(0));
		
		FileSearchMgr.SearchResultData result = new FileSearchMgr.SearchResultData();
		result.mCategory = 0;
		result.mFileList = fileList;
		result.mRequest = mRequestData;
		result.mKeywords = keywords;
		result.mTotalResultCount = fileList.size();
		// False marks this as the local-only delivery; the later server-merged delivery sets it
		// true.
		result.needServerSearch = false;
		
		mResultListener.onSearchCompleted(result);
	}

	@Override
	public void OnDriveSearchResult(PoDriveResultSearchListData listData) {
		ArrayList<FmFileItem> mtpResult = new ArrayList<FmFileItem>();
		
		if (PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)) {
			mtpResult = PoMTPContentResolver.getInstance(m_oContext).getMTPFileList(FmFileDefine.MTP_CONTENT_URI, keywords);
		}
		
		// Local and MTP matches are rebuilt here instead of reused, since search() does not keep
		// its earlier list.
		ArrayList<FmFileItem> fileList = searchInPoDriveLocal(keywords, false);
		fileList.addAll(makeSharedReceiveItems(listData));
		fileList.addAll(mtpResult);
		Collections.sort(fileList, new SearchItemComparator(0));
		
		FileSearchMgr.SearchResultData result = new FileSearchMgr.SearchResultData();
		result.mCategory = 0;
		result.mFileList = fileList;
		result.mRequest = mRequestData;
		result.mKeywords = keywords;
		result.mTotalResultCount = fileList.size();
		result.needServerSearch = true;
		mResultListener.onSearchCompleted(result);
	}

	/**
	 * Left empty because this class only issues IHttpDriveSearchFile; the content-search reply
	 * goes to the text runnable.
	 */
	@Override
	public void OnDriveServerSearchResult(PoDriveResultSearchListData listData) {
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
		// Only the failure is reported; any local result already sent by postExecute stands.
		mResultListener.onSearchFileNameFail();
	}
	
	private ArrayList<FmFileItem> makeSharedReceiveItems(PoDriveResultSearchListData listData) {
		final ArrayList<FmFileItem> sharedList = new ArrayList<FmFileItem>();
		
		for (PoDriveResultSearchListData.FileSearchDataObject searchData :listData.list) {
			// A server hit qualifies only as a visible, shared plain file with a known owner.
			if(searchData.fileType == PoHttpEnum.FileType.FILE && !searchData.hide && searchData.shared && !TextUtils.isEmpty(searchData.ownerName)) { 
				// With no cowork record the share is treated as already gone and is skipped. The
				// record also supplies starredTime below.
				FmFileItem coworkItem = PoLinkCoworkManager.getInstance().getCoworkFileInfo(m_oContext, searchData.fileId); // 이미 삭제된 share file comment 처리
				if(coworkItem == null)
					continue;
				FmFileItem item = makeFmFileItem(searchData);
				if(FmFileUtil.isShownFileType(item.m_nExtType)) {
					// makeFmFileItem always sets isMyFile to false, so this passes only for users
					// whose status is not unverified.
					if (!PoLinkUserInfo.getInstance().isUserStatusUnVerified() || item.isMyFile) {// do not display invalid shared file for unverified user
						item.shared = true;
						// Shared hits are shown as someone else's file, owned by the name the
						// server reported.
						item.isMyFile = false;
						item.ownerName = searchData.ownerName;
						// keep track of starredtime always 
						item.starredTime = coworkItem.starredTime;
						sharedList.add(item);
					}
				}
			}
		}
		
		return sharedList;
	}
	
	/**
	 * Converts one server hit into a NEW_SHARE item. The extension is split off fileName, so
	 * "report.docx" gives name "report" and ext "docx" before setExtType runs.
	 */
	private FmFileItem makeFmFileItem(PoDriveResultSearchListData.FileSearchDataObject object) {
		FmFileItem item = new FmFileItem();
		item.m_strFileId = object.fileId;
		item.m_strParentFileId = object.parentId;
		
		item.taskId = object.taskId;
		if(!TextUtils.isEmpty(object.taskId)) {
			// shareId is parsed only when taskId is non-empty; otherwise it keeps FmFileItem's
			// default.
			item.shareId = PoLinkConvertUtils.convertStringToLong(object.taskId);
		}
			
		item.m_strName = FmFileUtil.getFilenameWithoutExt(object.fileName);
		item.m_strExt = FmFileUtil.getFileExtString(object.fileName);
		item.m_bIsFolder = false;
		item.setExtType(item.m_strExt);  // 탐색기 상에서 설계상 m_strName과 m_strExt는 동시 셋팅 필요
		
		item.lastRevision = object.lastRevision;
		item.lastFileRevision = object.fileRevision;
		// Server time is in seconds and the item stores milliseconds: 1700 becomes 1700000. The
		// long cast makes the multiplication happen in long arithmetic.
		item.m_nUpdateTime = object.lastModified * (long)1000;
		// Cleared so the text form is not left stale next to the new numeric time.
		item.m_strUpdateTime = null;
		item.lastModifiedRevision = object.lastModifiedRevision;
	
		item.m_nSize = object.size;
		
		item.lastAccessTime = object.lastAccessTime;
		item.pinUp = object.pinUp;
		
		item.hide = object.hide;
		item.weblinkCreated = object.weblinkCreated;
		item.shared = object.shared;
		item.m_strPath = object.path;
		item.isMyFile = false;
		item.mStorageType = FmStorageType.NEW_SHARE;
		item.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(item).isFileCached();
		
		return item;
	}
}
