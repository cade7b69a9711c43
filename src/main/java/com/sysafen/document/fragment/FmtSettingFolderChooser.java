/*
 * Lets the user browse folders through a file operator in PoLinkFolder mode and pick one as the
 * auto-upload folder. onActivityCreated lists mCurrentPath. Each tap in onItemClick hands the item
 * to the operator, recomputes mCurrentPath and rebuilds the list through makeFileList, setFileList
 * and updateFileList, which share mFileData. The Done button stores the chosen path in app
 * preferences and, when it changed, resets sync counters and notifies AutoSyncService. It then
 * returns the PoLink-converted path to the hosting activity as FOLDER_PATH.
 */
package com.sysafen.document.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.adapter.FolderListAdapter;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileListData;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.autosync.AutoSyncService;
import com.officedocument.word.docx.document.viewer.R;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;

public class FmtSettingFolderChooser extends DialogFragment implements AdapterView.OnItemClickListener, FmFileOperator.IEventListener {
	public static final String TAG = "FmtSettingFolderChooser";
	
	PinnedSectionListView mLvList;
	RelativeLayout mRlLoading;
	View mView;
	Toolbar mToolbar;
	TextView mTvSelectPath;
	Button mBtnDone;
	
	private FmFileOperator mFileOperator;
	ArrayList<FmFileItem> mFileData;
	private FileListSectionListAdapter mSectionAdapter;
	private FolderListAdapter mFolderPathListAdapter;
	/**
	 * Starting path listed by onActivityCreated; if the user taps nothing, Done returns this value
	 * unchanged.
	 */
	private String mCurrentPath = "PATH://drive/";

	private Spinner mStorageSelectSpinner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.fmt_home_folder_chooser, null);

		mToolbar = (Toolbar)mView.findViewById(R.id.folderChooserToolbar);
		mLvList = (PinnedSectionListView) mView.findViewById(R.id.lvList);
		mRlLoading = (RelativeLayout) mView.findViewById(R.id.rlLoading);
		mTvSelectPath = (TextView) mView.findViewById(R.id.tvSetPath);
		mBtnDone = (Button) mView.findViewById(R.id.btnDone);
		mBtnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	    		String syncFolderPath = AutoSyncPreferenceUtil.getAppPreferencesString(CommonContext.getApplicationContext(), "KeyAutoLocalUploadPath");
	    		String currentPath = mCurrentPath;

				// An empty path aborts without setting a result or finishing, so the chooser stays
				// open.
				if( TextUtils.isEmpty(currentPath) )
					return;
	    		
	    		// When the path matches the stored one, preferences and the sync service are left
	    		// alone, but the result is still returned below.
	    		if( !currentPath.equals(syncFolderPath) ) {
	    			AutoSyncPreferenceUtil.setAppPreferencesString(CommonContext.getApplicationContext(), "KeyAutoLocalUploadPath", currentPath);
			    	// Dropping the first-sync path and count makes syncing start over for the new
			    	// folder.
			    	AutoSyncPreferenceUtil.removePreferences(CommonContext.getApplicationContext(), "KeyFirstAllSyncPath");
			    	AutoSyncPreferenceUtil.removePreferences(CommonContext.getApplicationContext(), "KeySyncAllCount");
			    	// The completed count is kept while a direct upload is pending a reminder or
			    	// in progress, and cleared otherwise.
			    	if((PoLinkDriveUtil.isDirectUploadRemind(CommonContext.getApplicationContext()) == false) && (PoLinkDriveUtil.isProcessingDirectUpload(CommonContext.getApplicationContext()) == false)) {
				    	AutoSyncPreferenceUtil.removePreferences(CommonContext.getApplicationContext(), "KeySyncCompleteCount");
			    	}

			    	// Clear Auto Upload Request
			    	PoLinkDriveUtil.cancelDirectUploadEvent(getActivity());

			    	// Notify the sync service that the folder has changed
			    	Intent intent = new Intent(CommonContext.getApplicationContext(), AutoSyncService.class);
					intent.putExtra( "FOLDER_CHANGED", true );
					getActivity().startService(intent);
	    		}

				// Reusing the launching intent as the result means its existing extras travel back
				// together with FOLDER_PATH.
				Intent rIntent = getActivity().getIntent();
				rIntent.putExtra("FOLDER_PATH", PoLinkConvertUtils.convertToPoLinkPath(getActivity(), mCurrentPath));
				getActivity().setResult(Activity.RESULT_OK, rIntent);
				getActivity().finish();
			}}
    	);
		mStorageSelectSpinner = (Spinner) mView.findViewById(com.example.testexportsdk.R.integer.show_password_duration);

		// The operator needs getActivity(), and registering this fragment as its listener routes
		// operator events to onEvent.
		mFileOperator = getFileOperator();
		
		mLvList.setOnItemClickListener(this);
		mFileOperator.setEventListener(this);

        mToolbar.setVisibility( View.GONE );

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The loading view is shown first; setFileList ends in updateFileList, which hides it
		// again once the list is built.
		showLoading();
		setFileList( makeFileList(mFileOperator, mCurrentPath) );
		mTvSelectPath.setText(PoLinkConvertUtils.convertToPoLinkPath(getActivity(), mCurrentPath));
		mFileOperator.refresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count section header rows, so the position is mapped to an index into
		// mFileData before it is used.
		int flatPosition = ((FileListSectionListAdapter)mLvList.getAdapter()).sectionedPositionToPosition(position);
		
		int ret = mFileOperator.onSelect(mFileData.get(flatPosition));
		// Null list data after a selection means the operator has no listing, so the user sees a
		// toast and the current path and list stay as they were.
		if( mFileOperator.getFileListData() == null ) {
			Toast.makeText(getActivity(), getActivity().getResources().getString( R.string.string_common_filesave_errmsg_create_folder ), Toast.LENGTH_SHORT).show();
			return;
		}
		// Kept relative to FmFileDefine.ROOT_FILE_MANAGER_PATH, the same form as the default path,
		// so Done and the path label receive a consistent format.
		mCurrentPath = FmFileUtil.getReleativePath(FmFileDefine.ROOT_FILE_MANAGER_PATH, mFileOperator.getCurrentPath());
		
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		// The folder is relisted only when onSelect returns 0; any other result leaves fileList
		// empty, so the view is emptied.
		if( ret == 0 ) {
			fileList = makeFileList(mFileOperator, mCurrentPath);
		}
		mTvSelectPath.setText(PoLinkConvertUtils.convertToPoLinkPath(getActivity(), mCurrentPath));
		setFileList( fileList );
	}

	private void showLoading() {
		mLvList.setVisibility(View.GONE);
		mRlLoading.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		mLvList.setVisibility(View.VISIBLE);
		mRlLoading.setVisibility(View.GONE);
	}
	
	private FmFileOperator getFileOperator() {
		FmFileOperator m_FolderPathOperator = FmFileDomain.instance().createOperator(getActivity(), FmOperationMode.PoLinkFolder);
		
		return m_FolderPathOperator;
	}

	private void setFileList( ArrayList<FmFileItem> fileList ) {
		// A null from makeFileList becomes an empty list so headers and adapters are still built
		// and the loading view is still hidden.
		if( fileList == null )
			fileList = new ArrayList<FmFileItem>();
		updateFileList(fileList, FileUtil.getHeaderSections(fileList, EStorageType.LinkFolderChooser, true));
	}
	
	/**
	 * mFileData is refilled in place and new adapters are built on every call; onItemClick indexes
	 * mFileData, so it must hold exactly what the adapter shows.
	 */
	public void updateFileList( ArrayList<FmFileItem> fileList, FileListSectionListAdapter.HeaderSection[] headerSections ) {
		if( mFileData == null ) {
			mFileData = new ArrayList<FmFileItem>(); 
		}
		mFileData.clear();
		mFileData.addAll(fileList);
		
		mFolderPathListAdapter = new FolderListAdapter(getActivity(), R.layout.list_item_folder, mFileData);
		mFolderPathListAdapter.setStorageType(EStorageType.LinkFolderChooser);
		mSectionAdapter = new FileListSectionListAdapter(getActivity(), mFolderPathListAdapter);
		mLvList.setAdapter(mSectionAdapter);
		hideLoading();
	}

	/**
	 * Returns null when the operator is null or has no list data (after a toast); otherwise
	 * returns the operator's listing for path.
	 */
	private ArrayList<FmFileItem> makeFileList(FmFileOperator fileOperator, String path) {
		if( fileOperator == null )
			return null;
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		
		// Clears the previous listing; the current path is set only for a non-empty path before
		// the operator builds the list.
		fileOperator.clearFileList();
		if(path != null && path.length() > 0)
			fileOperator.getFileListData().setCurrentPath(path);
        fileOperator.makeFileList(path);
        
		// folder-only view with inBox folders on top.
		FmFileListData fileData = fileOperator.getFileListData();
		if( fileData == null ) {
			Toast.makeText(getActivity(), getResources().getString( R.string.string_common_filesave_errmsg_create_folder ), Toast.LENGTH_SHORT).show();
			return null;
		}
		fileList.clear();
		ArrayList<FmFileItem> tmpList = fileData.m_oFileAdapter.getFileList();
		// Inbox folders are inserted at index 0, so they come first in reverse of their source
		// order: [A, in1, B, in2] becomes [in2, in1, A, B].
		for( FmFileItem item : tmpList ) {
			if( item.isInBoxFolder() )
				fileList.add(0, item);
			else
				fileList.add(item);
		}
		
		return fileList;
	}
	
	/**
	 * Returns 1 for a duplicate name or a finishing activity. Otherwise it returns 0 whatever the
	 * operator's result, after relisting the operator's current path.
	 */
	public int makeNewFolder(String folderName) {
		if (mFileOperator.getFileListData().existFolderName(folderName)) {
			// 기존과 동일한 파일명이 있다면
			Toast.makeText(getActivity(), getResources().getString(R.string.string_filemanager_file_errmsg_duplication), Toast.LENGTH_SHORT).show();
			return 1;
		}
		
		if (getActivity().isFinishing() == false) {
			int nResultCode = mFileOperator.makeNewFolder(mFileOperator.getCurrentPath(), folderName);
			if (nResultCode == 0) {
				mSectionAdapter.notifyDataSetChanged();
			}
			
			String currPath = mFileOperator.getCurrentPath();
			ArrayList<FmFileItem> list = makeFileList(mFileOperator, currPath);
			setFileList( list );
			return 0;
		}
		return 1;
	}

	private void errorResult(int resultCode) {
	}

	public String getNewFolderName() {
		// Create new folder name
        String newFolderName = getString(R.string.newFolder);
        
    	if (mFileData != null && mFileData.size() > 0) {
	        // Tries the base name, then base(1), base(2) and so on, rescanning all of mFileData
	        // after each rename. With folders base and base(1) present, the result is base(2).
	        // Only folders count, and an empty or null list yields the base name.
	        int dupINdex = 1;
	        while (true) {
	        	boolean bDuplicate = false;
	        	int nFileSize = mFileData.size();
	        	for (int i = 0; i < nFileSize; ++i) {
	        		FmFileItem item = mFileData.get(i);
	        		if (item.isFolder() && item.getFileName().equals(newFolderName)) {
	        			newFolderName = getString(R.string.newFolder) + "(" + dupINdex + ")";
	        			bDuplicate = true;
	        			++dupINdex;
	        			break;
	        		}
	        	}
	        	if (!bDuplicate) {
	        		break;
	        	}
	        }
	        
    	}
        return newFolderName;
	}

	@Override
	public void onEvent(FmOperationMode currentMode, int event,
			int result, Object obj) {
		// Every operator event simply redraws the current adapter, which relies on updateFileList
		// having already created mSectionAdapter.
		mSectionAdapter.notifyDataSetChanged();
	}
}
