/*
 * Holds one row of a file-version history list, caching its views once in the constructor. Binding
 * fills them from a history entry: a file-type icon, the device and account names, a readable size
 * and date, and a current-version label.
 */
package com.privenex.material.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.filemanager.FmFileIcon;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.fileversion.PoFileHistoryData;
import com.officedocument.word.docx.document.viewer.R;

public class HistoryItemHolder extends RecyclerView.ViewHolder {
	
	Context mContext;
	View mView;

	RelativeLayout mRlIconContainer;
	ImageView mIvIcon;
	RelativeLayout mRlHistoryInfo;
	TextView mTvDevice;
	TextView mTvHistoryTime;
	TextView mTvAccountName;
	TextView mTvFileSize;
	TextView mTvCurrentVersion;
	
	public HistoryItemHolder(View itemView) {
		super(itemView);
		
		mContext = itemView.getContext();
		mView = itemView;
		
		mRlIconContainer = (RelativeLayout) itemView.findViewById(R.id.rlIconContainer);
		mIvIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
		mRlHistoryInfo = (RelativeLayout) itemView.findViewById(R.id.rlHistoryInfo);
		mTvDevice = (TextView) itemView.findViewById(R.id.tvDevice);
		mTvHistoryTime = (TextView) itemView.findViewById(R.id.tvHistoryTime);
		mTvAccountName = (TextView) itemView.findViewById(R.id.tvAccountName);
		mTvFileSize = (TextView) itemView.findViewById(R.id.tvFileSize);
		mTvCurrentVersion = (TextView) itemView.findViewById(R.id.tvCurrentVersion);
	}
	
	public void onBindViewHolder(PoFileHistoryData.HistoryData historyItem) {
		// The icon is chosen from the entry's file extension.
		mIvIcon.setImageResource(FmFileIcon.getFileResID(historyItem.ext));
		mTvDevice.setText(historyItem.deviceName);
		mTvAccountName.setText(historyItem.firstName);
		mTvFileSize.setText(FmFileUtil.getSizeString(historyItem.size));
		// The timestamp is multiplied by 1000 to turn seconds into milliseconds. The long literal
		// keeps the product from overflowing int range.
		mTvHistoryTime.setText(PoLinkConvertUtils.getHistoryDateString(mContext, historyItem.lastModifiedTime * 1000L));
		// The label uses GONE rather than INVISIBLE, so older revisions take no space for it.
		// Setting it on every bind also resets recycled rows.
		mTvCurrentVersion.setVisibility(historyItem.isLastestRevision ? View.VISIBLE : View.GONE);
	}
}
