/*
 * Popup that shows a folder path as a scrollable breadcrumb bar, with a back button.
 * makeFolderList fills the embedded FileBrowserNavigatorScrollView in list order, and this class
 * registers itself as that bar's click listener. A tap on a folder or on back is passed to the
 * optional listener, and then the popup dismisses.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FolderPathPopupWindow extends CustomPopupWindow implements FileBrowserNavigatorScrollView.FileBrowserNavigatorListener {
	
	private final LayoutInflater inflater;
	private final Context context;
	private final View root;
	ImageButton mIvBack;
	FileBrowserNavigatorScrollView mScrollView;

	private FolderPathPopupWindowListener mListener;
	
	public interface FolderPathPopupWindowListener {
		public void onClickFolder(FmFileItem folder);
		public void onClickBack();
	}

	public FolderPathPopupWindow(View anchor) {
		super(anchor);
		
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (ViewGroup) inflater.inflate(R.layout.popup_folder_path, null);

		setContentView(root);
		// Back reports onClickBack if a listener is set, then always dismisses.
		mIvBack = (ImageButton)root.findViewById(R.id.ibBack);
		mIvBack.setOnClickListener(new ImageButton.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null) mListener.onClickBack();
				dismiss();
			}
		});
		
		mScrollView = (FileBrowserNavigatorScrollView)root.findViewById(R.id.scroller);
		mScrollView.setFileBrowserNavigatorListener(this);

		window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setFolderPathClickListener(FolderPathPopupWindowListener listener) {
		mListener = listener;
	}

	/**
	 * Adds nothing to the superclass's onShow behaviour.
	 */
	protected void onShow() {

		super.onShow();
	}

	@Override //click event
	public void onClickFolderPath(FmFileItem folder) {
		if( mListener != null )
			mListener.onClickFolder(folder);

		dismiss();
	}

	/**
	 * A disabled back button does not perform clicks, so onClickBack is not reported.
	 */
	public void setBackButtonEnable(boolean isEnable) {
		mIvBack.setEnabled(isEnable);
	}

	/**
	 * Only the final element is flagged as last, so separators fall only between folders. Example:
	 * three folders are passed flags false, false, true and produce five child views. Existing
	 * buttons are not cleared, so calling again appends. An empty list adds nothing.
	 */
	public void makeFolderList(EStorageType storageType, ArrayList<FmFileItem> folderList){
		int count = folderList.size();
		for(int i = 0; i< count; i++){
			FmFileItem folderInfo = folderList.get(i);
			mScrollView.addFileBrowserItem( storageType, folderInfo , (i == (count -1)) );
		}
	}
}
