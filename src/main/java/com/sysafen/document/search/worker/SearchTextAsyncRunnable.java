/*
 * Runs a full-text content search on the server for premium users and reports the hits as category
 * 1 results. run() splits the keyword so the last token becomes the search keyword and the earlier
 * tokens become an AND operand, and it writes both back into the shared request object. A refresh
 * request skips the server and reloads the previous hit list from the local drive database. A
 * fresh premium search returns through OnDriveServerSearchResult, which resolves each hit into a
 * cowork item, a drive item or a newly built shared item. Non-premium users get an empty result
 * immediately.
 */
package com.sysafen.document.search.worker;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.sysafen.document.search.FileSearchMgr;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;

public class SearchTextAsyncRunnable extends SearchAsyncRunnable implements PoLinkHttpInterface.OnHttpDriveSearchResultListener{
	
	/**
	 * Sent as the contents length for each content hit in the server request.
	 */
	public final int CONTENT_LENGTH = 128;
	public FileSearchMgr.SearchRequestData mRequest;
	public String[] keywords;
	
	
	public SearchTextAsyncRunnable(Context context, ISearchResultListener resultListener, FileSearchMgr.SearchRequestData requestData) {
		this.m_oContext = context;
		this.mResultListener = resultListener;
		this.mRequest = requestData;
	}
	
	@Override
	public void run() {
		// Tokens "a", "b", "c" give mKeyword "c" and mPrevKeywords "a b ", each earlier token
		// followed by one space.
		keywords = makeKeywordToken(mRequest.mKeyword);
		mRequest.mKeyword = keywords[keywords.length - 1];
		StringBuilder prevKeyword = new StringBuilder();
		for (int i = 0; i < keywords.length - 1;i++) {
			prevKeyword.append(keywords[i]);
			prevKeyword.append(" ");
		}
		mRequest.mPrevKeywords = prevKeyword.toString();
		if (mRequest.mRefresh) {
			refresh(mRequest);
		}else {
			if (PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
				search(mRequest);
			} else {
				search();
			}
		}
	}
	
	/**
	 * Non-premium path: an empty category 1 result with a zero total, and no keywords or server
	 * call.
	 */
	private void search() {
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		FileSearchMgr.SearchResultData result = new FileSearchMgr.SearchResultData();
		result.mCategory = 1;
		result.mFileList = fileList;
		result.mTotalResultCount = 0;
		result.mRequest = mRequest;
		mResultListener.onSearchCompleted(result);
	}
	
	private void search (FileSearchMgr.SearchRequestData requestData) {
		PoRequestDriveSearchData reqData = new PoRequestDriveSearchData();
		reqData.keyword = requestData.mKeyword;
		reqData.typeKeyword = "contents";
        reqData.contentsLength = CONTENT_LENGTH;
        // Earlier tokens are passed as the AND operand, so results must also match them. Pages
        // hold 20 hits, starting at mStartPage.
        reqData.operatorAND = requestData.mPrevKeywords;
        reqData.resultCount = 20;
        reqData.startPage = requestData.mStartPage;
		PoLinkHttpInterface.getInstance().setOnDriveSearchResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpDriveServerSearch(reqData);
	}
	
	/**
	 * Reuses the previously shown list instead of querying the server. No total count is set here.
	 */
	private void refresh(FileSearchMgr.SearchRequestData requestData) {
		ArrayList<FmFileItem> fileList = refreshFmFileItems(requestData.mRefreshList);
		FileSearchMgr.SearchResultData result = new FileSearchMgr.SearchResultData();
		result.mCategory = 1;
		result.mFileList = fileList;
		result.mKeywords = keywords;
		result.mRequest = mRequest;
		mResultListener.onSearchCompleted(result);
	}

	/**
	 * Unused here because this class only calls IHttpDriveServerSearch.
	 */
	@Override
	public void OnDriveSearchResult(PoDriveResultSearchListData listData) {
		
	}

	@Override
	public void OnDriveServerSearchResult(PoDriveResultSearchListData listData) {
		ArrayList<FmFileItem> fileList =  makeFmFileItems(listData);
		FileSearchMgr.SearchResultData result = new FileSearchMgr.SearchResultData();
		result.mCategory = 1;
		result.mFileList = fileList;
		result.mKeywords = keywords;
		// The total comes from the server and can exceed the items kept on this page after local
		// filtering.
		result.mTotalResultCount = listData.totalSearchCount;
		result.mInvalidItemCount = invalidItemCount;
		result.mRequest = mRequest;
		mResultListener.onSearchCompleted(result);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
		mResultListener.onSearchTextFail();
	}
	
	/**
	 * Counts non-shared hits that were missing from the local database or hidden there, across
	 * every response handled by this instance. Hidden cowork items are skipped without being
	 * counted.
	 */
	public int invalidItemCount = 0;
	private ArrayList<FmFileItem> makeFmFileItems(PoDriveResultSearchListData listData) {
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		 for(PoDriveResultSearchListData.FileServerSearchDataObject obj : listData.serverSearchResultList) {
			// A shared hit whose path lies outside both drive and team is looked up as a cowork
			// item first.
			if(obj.isShared && isShareItem(obj)) {
				FmFileItem item = PoLinkCoworkManager.getInstance().getCoworkFileInfo(m_oContext, obj.fileId);
				if(item != null) { // 이미 삭제된 share file comment 처리 
					if(item.hide) // already deleted file, do not display to user
						continue;
					
					item.setContents(obj.contents);
					setFileItemCached(item);
					fileList.add(item);
				} else { // share file receive item
					FmFileItem shareItem = makeSharedFileItem(obj);
					fileList.add(shareItem);
				}
			} else {
				FmFileItem item = PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(obj.fileId);
				if(item != null && !item.hide) {
					item.setContents(obj.contents);
					// Drive files always show the signed-in user as owner, the same as name
					// search.
					item.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
					setFileItemCached(item);
					fileList.add(item);
				} else
					invalidItemCount++;
			}
		}
		
		return fileList;
	}
	
	private ArrayList<FmFileItem> refreshFmFileItems(ArrayList<FmFileItem> searchFileList) {
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		for (FmFileItem item : searchFileList) {
			// Received shared items are dropped, since only drive database entries can be reloaded
			// here.
			if(item.isShareReceivedFile())
				continue;
			
			FmFileItem refreshedItem = PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(item.m_strFileId);
			if(refreshedItem != null && !refreshedItem.hide) {
				// The database copy has no match snippet, so the earlier contents are carried
				// over.
				refreshedItem.setContents(item.contents);
				refreshedItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
				setFileItemCached(refreshedItem);
				fileList.add(refreshedItem);
			}
		}
		
		return fileList;
	}
	
	private boolean isShareItem(PoDriveResultSearchListData.FileServerSearchDataObject obj) {
		// True when the path contains neither the drive nor the team prefix.
		return !obj.path.contains("PATH://drive/") && !obj.path.contains("PATH://team/");
	}
	
	private void setFileItemCached(FmFileItem item) {
		item.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(item).isFileCached();
	}
	
	private FmFileItem makeSharedFileItem(PoDriveResultSearchListData.FileServerSearchDataObject obj) {
		FmFileItem item = new FmFileItem();
		item.mStorageType = FmStorageType.NEW_SHARE;
		item.m_strFileId = obj.fileId;
		// A lastRevision that is not a decimal integer makes Integer.parseInt throw
		// NumberFormatException.
		item.lastRevision = Integer.parseInt(obj.lastRevision);
		item.m_strName = FmFileUtil.getFilenameWithoutExt(obj.fileName);
		item.m_strExt = FmFileUtil.getFileExtString(obj.fileName);
		item.m_bIsFolder = false;
		item.setExtType(item.m_strExt);
		item.ownerName = obj.ownerName;
		item.contents = obj.contents;
		item.shared = true;
		item.isMyFile = false;
		// Seconds to milliseconds, done in long arithmetic: 5 becomes 5000.
		item.m_nUpdateTime = obj.lastModified * (long)1000;
		item.m_nSize = obj.size;
		item.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(item).isFileCached();
		
		return item;
	}

}
