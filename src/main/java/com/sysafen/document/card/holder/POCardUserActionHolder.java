/*
 * Shows a fixed promotional tip card. onCreateHolder looks up the icon and text views once, and
 * onBindViewHolder fills them with constant resources after letting the base class bind the data.
 * Binding dereferences the fields set in onCreateHolder, so that method must run first.
 */
package com.sysafen.document.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.document.card.data.POCardData;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 사용자 유도용 배너 카드 홀더
 */
public class POCardUserActionHolder extends POCardHolder {

	// Big Sized
	private ViewGroup mBigStatus;

	private ImageView mIvBIcon;
	private TextView mTvBTitle;
	private TextView mTvBSubhead;

	public POCardUserActionHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateHolder(View rootView) {
		mBigStatus = (ViewGroup) rootView.findViewById(R.id.big_picture_status);
		mIvBIcon = (ImageView)rootView.findViewById(R.id.ivBigIcon);
		mTvBTitle = (TextView)rootView.findViewById(R.id.tvBtitle);
		mTvBSubhead = (TextView)rootView.findViewById(R.id.tvBsubhead);
	}

	@Override
	public void onBindViewHolder(POCardData data) {
		super.onBindViewHolder(data);

		// The card data does not change the content: every bind shows the same icon and strings.
		mIvBIcon.setImageResource(R.drawable.home_card_ico_premium);
		mTvBTitle.setText(R.string.home_card_premium_tip_title);
		mTvBSubhead.setText(R.string.home_card_premium_tip_detail);
	}

}
