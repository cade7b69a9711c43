/*
 * Holds the header row of a history list and shows the day label it is given.
 */
package com.privenex.material.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public class HistoryDayHolder extends RecyclerView.ViewHolder {
	
	Context mContext;
	View mView;

	RelativeLayout mRlContainer;
	TextView mTvTitle;
	
	public HistoryDayHolder(View itemView) {
		super(itemView);
		
		mContext = itemView.getContext();
		mView = itemView;
		
		mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rlContainer);
		mTvTitle = (TextView) itemView.findViewById(R.id.header);
	}
	
	/**
	 * The label arrives already formatted and is written to the header unchanged.
	 */
	public void onBindViewHolder(String time) {
		mTvTitle.setText(time);
	}
}
