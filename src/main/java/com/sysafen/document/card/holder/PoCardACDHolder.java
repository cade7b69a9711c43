/*
 * Binds a swipeable guide card that switches between a small form and an expanded form with an
 * action row. onBindViewHolder casts the data to POCardACDGuideData and sets view visibility from
 * its expanded flag. The overridden onCardActionEventPerformed flips that flag on a body click and
 * rebinds, so the views follow the new state. Button clicks go through the same method and fall
 * through to the base class.
 */
package com.sysafen.document.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.document.card.data.POCardACDGuideData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.event.ECardAction;
import com.officedocument.word.docx.document.viewer.R;

public class PoCardACDHolder extends POCardHolder {
	private ImageView mIvIcon;

	// small
	private ViewGroup mStatus;
	private TextView mTvTitle;
	private TextView mTvCotent;
	private View mDivider;

	// Normal
	private ViewGroup mActions;
	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;
	private View mDivider1;
	private View mDivider2;

	public PoCardACDHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateHolder(View rootView) {
		mIvIcon = (ImageView)rootView.findViewById(R.id.ivIcon);

		// Small
		mStatus = (ViewGroup)rootView.findViewById(R.id.status);
		mTvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
		mTvCotent = (TextView)rootView.findViewById(R.id.tvSubhead);
		mDivider = rootView.findViewById(R.id.divider);

		// Normal
		mActions = (ViewGroup)rootView.findViewById(android.support.v4.R.id.actions);
		// The buttons are searched inside mActions rather than the root, so the actions container
		// must be found before them.
		mBtn1 = (Button)mActions.findViewById(R.id.btn1);
		mBtn2 = (Button)mActions.findViewById(R.id.btn2);
		mBtn3 = (Button)mActions.findViewById(R.id.btn3);
		mDivider1 = rootView.findViewById(R.id.divider1);
		mDivider2 = rootView.findViewById(R.id.divider2);
	}

	@Override
	public void onBindViewHolder(POCardData data) {
		super.onBindViewHolder(data);
		// Data of any other type fails this cast with a ClassCastException.
		final POCardACDGuideData guideData = (POCardACDGuideData)data;
		guideData.setIsSwipeable(true);

		// Small
		mTvTitle.setText(R.string.pop_amazon_titie);
		mTvCotent.setText(R.string.pop_amazon_content);

		if(guideData.isExpanded()) { // Normal
			mActions.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else { // Small
			mActions.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
		}

		// Normal
		mBtn1.setText(R.string.amazon_regist);
		mBtn2.setText(R.string.amazon_connect);
		// With btn1 and btn3 both set GONE, btn2 is the only action button shown.
		mBtn1.setVisibility(View.GONE);
		mBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCardActionEventPerformed(ECardAction.Action1BtnClicked, data);
			}
		});

		mBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCardActionEventPerformed(ECardAction.Action2BtnClicked, data);;
			}
		});

		mBtn3.setVisibility(View.GONE);
		mDivider2.setVisibility(View.GONE);
	}

	@Override
	public void onCardActionEventPerformed(ECardAction action, final POCardData data, Object... objects) {
		// A body click on an expandable card is handled here and never reaches the base class. For
		// a collapsed card, toggle makes it expanded, the rebind shows the actions and divider,
		// and the listener, if set, receives CardViewExpanded. Other actions, and clicks on
		// non-expandable cards, go to super.
		if (action == ECardAction.CardBaseViewClicked) {
			POCardACDGuideData guideData = ((POCardACDGuideData) data);
			if(guideData.isExpandable()) {
				guideData.toggle();
				onBindViewHolder(data);

				if ( mOnActionListener != null )
					mOnActionListener.OnCardActionPerformed(guideData.isExpanded() ? ECardAction.CardViewExpanded : ECardAction.CardViewCollapsed, data, objects);
				return;
			}
		}
		super.onCardActionEventPerformed(action, data, objects);
	}
}
