/*
 * Lists folder items using the layout resource passed to the constructor. getView recycles a row
 * and its tagged holder when possible, and bindHolder sets the item's icon and full file name.
 * Shared folders and their child items get a team-folder icon instead. setStorageType only records
 * a value.
 */
package com.sysafen.document.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class FolderListAdapter extends ArrayAdapter<FmFileItem> {
	
	/**
	 * The constructor's resource id, reused for inflation so the caller chooses the row layout;
	 * that layout must contain every id buildHolder looks up.
	 */
	private int mLayoutId;
	
	/**
	 * Holder of the row being bound; reassigned on every getView call.
	 */
	private FolderListItemHolder mHolder;
    private EStorageType mStorageType;
	
	public FolderListAdapter( Context context, int resource, List<FmFileItem> listData)
    {
        super( context, resource, listData );
        
        mLayoutId = resource;
    }
	
	public void setStorageType(EStorageType storageType) {
	    mStorageType = storageType;
	}
	
	@Override
    public FmFileItem getItem(int position) {
        return super.getItem( position );
    }
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		// build holder.
		if ( v == null ) {
			mHolder = new FolderListItemHolder();
			v = buildHolder( mHolder );
		} else {
			mHolder = (FolderListItemHolder) v.getTag();
		}
		// Storing the holder in the tag lets a recycled view give it back on the next call.
		v.setTag(mHolder);

		// binding holder.
		bindHolder( mHolder, position);
		
		return v;
	}

	public class FolderListItemHolder {
		
		View mView;
		RelativeLayout mRlIconContainer;
        ImageView mIvIcon;
        RelativeLayout mRlFileInfo;
        TextView mTvFileName;
        ImageView mIvShareIcon;
	}
	
	private View buildHolder(FolderListItemHolder holder) {
		
		@SuppressLint("WrongConstant")
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(mLayoutId, null);

		holder.mView = v;
		holder.mRlIconContainer = (RelativeLayout) v.findViewById(R.id.rlIconContainer);
        holder.mIvIcon = (ImageView) v.findViewById(R.id.ivIcon);
        holder.mRlFileInfo = (RelativeLayout) v.findViewById(R.id.rlFileInfo);
        holder.mTvFileName = (TextView) v.findViewById(R.id.tvFileName);
        holder.mIvShareIcon = (ImageView)v.findViewById(R.id.ivShareIcon);
		
		return v;
	}
	
	private void bindHolder(FolderListItemHolder holder, int position ) {

	    final FmFileItem fileItem = getItem(position);
	    holder.mIvIcon.setImageResource( fileItem.getFileResID() );
	    holder.mTvFileName.setText( fileItem.getFullFileName() );

	    // Runs after the default icon is set, so shared folders and the items inside them override
	    // it with the team-folder icon.
	    if(fileItem.isSharedFolder() || fileItem.isSharedFolderChildItem()) {
            holder.mIvIcon.setImageResource( R.drawable.cmd_list_ico_file_folder_team );
        }
	}
}
