/*
 * Builds the list shown in Recent mode by merging stored recent entries with cowork recent files,
 * sorting them newest access first and adding at most 100 visible items to the adapter.
 * makeFileList, updateList and onInitState each clear the adapter before rebuilding, because
 * makeRecentFileList only appends and uses the adapter count as its cap. updateList reports the
 * outcome through sendOperationEvent and turns success (0) into 256. onResult maps error codes
 * from the Recent API into operator error events, while refresh and cancelAction delegate to the
 * inherited mRecentFileAPI.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileListData;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Operator that builds the list of recently used files.
 */
public class FmRecentFileOperator extends FmPOCloudFileOperator
{
    /**
     * The cap is checked against the adapter count, so the adapter must be empty before each build
     * or fewer new items fit.
     */
    private static final int RECENT_FILE_MAX_COUNT = 100;
	public FmRecentFileOperator(Context oContext)
	{
		super(oContext);
		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = FmOperationMode.Recent;
	}

	@Override
	public void release()
	{
		super.release();
	}

	@Override
	protected FmStorageType getStorageFileType() {
		return FmStorageType.RECENT;
	}

	@Override
	public int makeFileList(String filePath)
	{
        mFileListData.m_oFileAdapter.clearList();
		return makeRecentFileList();
	}
	
	@Override
	public int updateFileList()
	{
		updateList();
		return 0;
	}

	@Override
	public int refresh() {
		mRecentFileAPI.refresh();
		// The list is rebuilt locally only when the API reports its recent data as not yet loaded.
		if(isFileDataLoaded() == false) {
			updateList();
		}
		return 3;
	}
	
	public int makeRecentFileList()
	{
		ArrayList<FmFileItem> nRRecenDataList = PoLinkDBManager.getInstance(m_oContext).getRecentDataDataList();
        ArrayList<FmFileItem> coworkList = PoLinkCoworkManager.getInstance().getCoworkRecentFiles(m_oContext);
        // A null database list returns 1 and adds nothing, leaving the adapter as it was.
        if(nRRecenDataList == null)
        {
            return 1;
        }
        // Cowork items are appended before sorting, so items from both sources are interleaved by
        // lastAccessTime.
        nRRecenDataList.addAll(coworkList);
        Collections.sort(nRRecenDataList, recentComparator);
        for( FmFileItem item : nRRecenDataList  )
		{
            // With 150 candidates, only the 100 most recent that pass the filter below are added.
            if(mFileListData.m_oFileAdapter.getCount() == RECENT_FILE_MAX_COUNT)
            {
                break;
            }
			// Items with an unavailable name, the hide flag or a type that is not shown are
			// skipped and do not count toward the cap.
			if( FmFileUtil.isAvailableFilename(item.m_strName) && !item.hide
				&& FmFileUtil.isShownFileType( item.m_nExtType ))
            {
                // A missing owner defaults to the current user's full name.
                if( TextUtils.isEmpty( item.ownerName ))
                {
                    item.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
                }
                item.mStorageType = getStorageFileType();
                item.setExtType(item.m_strExt);
                // isDownload reflects whether a cached copy of the file exists.
                item.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(item).isFileCached();
                // For team paths, the team form is kept in referencePath and m_strPath is replaced
                // by the converted path.
                if(item.m_strPath.contains("PATH://team/")) {
                    item.referencePath = item.m_strPath;
                    item.m_strPath = PoLinkConvertUtils.convertTeamFolderPathToOrignalPath(m_oContext, item.referencePath);
                }
                mFileListData.m_oFileAdapter.addList(item);
            }
		}
			
		return 0;
	}
	
	@Override
	protected void updateList()
	{
		mFileListData.m_oFileAdapter.clearList();
		int result = makeRecentFileList();
		// Success is sent as event 256, and the failure code 1 is sent unchanged.
		if(result == 0)
		{
			result = 256;
		}
		sendOperationEvent(result, 0, null);
	}
	
	@Override
	public void onInitState( FmOperationApiType requestType )
	{
		// Pending async state and the list iterator are cleared before the rebuild.
		FmFileOperatorStatus.clearAsyncOperation();
		FmFileOperatorStatus.DestroyListIterator();
		updateList();
	}

	@Override
	public void onResult(FmOperationApiType requestType, int eventType, int errLV1, int errLV2)
	{
		// -1 means there is no error to forward.
		int error = -1;
		if(requestType == FmOperationApiType.Recent)
		{
            if(eventType == 2)
            {
                // map the API error code to the operator error code
                switch (errLV2)
                {
                    case 768:
                        error = -25;
                        break;

                    case 1024:
                        error = 12;
                        break;

                    case 1280:
                        error = -26;
                        break;

                    case 1281:
                        error = -27;
                        break;

                    // Code 203 sends its own event and leaves error at -1, so no second event
                    // follows.
                    case 203:
                        sendOperationEvent( 5633, 0, null );
                        break;
                }

                // The error event is sent only when a listener is registered.
                if(error != -1 && mOperationEventListener != null)
                {
					sendOperationEvent( 2097171, error, null );
                }
            }
		}
	}
	
	@Override
	public boolean cancelAction() {
		mRecentFileAPI.cancel();
		return true;
	}

    @Override
    public boolean isFileDataLoaded() {
        return mRecentFileAPI.isRecentLoaded();
    }

    /**
     * Sorts by last access time, most recent first.
     */
    private final Comparator<FmFileItem> recentComparator = new Comparator<FmFileItem>()
    {
        @Override
        public int compare(FmFileItem t1, FmFileItem t2)
        {
            // Equal times return 0, so the stable Collections.sort keeps their existing order.
            if(t1.lastAccessTime > t2.lastAccessTime )
            {
                return -1;
            }

            else if(t1.lastAccessTime < t2.lastAccessTime )
            {
                return 1;
            }

            return 0;
        }
    };

}
