/*
 * Binds a document-import card that switches between a collapsed form and an expanded form with
 * two action buttons and a longer description. onBindViewHolder reads the expanded flag of
 * POCardDocImportCardData to choose visibility and subhead text. onCardActionEventPerformed
 * toggles that flag on a body click and rebinds. Button clicks go through the same method and are
 * passed on to the base class unchanged.
 */
package com.sysafen.document.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardDocImportCardData;
import com.sysafen.document.card.event.ECardAction;
import com.officedocument.word.docx.document.viewer.R;

public class PoCardDocImportCardHolder extends POCardHolder {

	private ViewGroup mStatus;
	private ImageView mIvIcon;
	private TextView mTvTitle;
	private TextView mTvSubhead;
	private View mDivider;
	private ViewGroup mActions;
	private Button mBtn1;
	private Button mBtn2;
	private Button mbtn3;
	private View mDivider1;
	private View mDivider2;

	private ProgressBar mPbProgress;

	public PoCardDocImportCardHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateHolder(View rootView) {

		mStatus = (ViewGroup)rootView.findViewById(R.id.status);

		// Small
		mIvIcon = (ImageView)rootView.findViewById(R.id.ivIcon);
		mTvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
		mTvSubhead = (TextView)rootView.findViewById(R.id.tvSubhead);
		mDivider = rootView.findViewById(R.id.divider);

		// Normal
		mActions = (ViewGroup)rootView.findViewById(android.support.v4.R.id.actions);
		// Buttons are looked up inside mActions, so mActions has to be assigned first.
		mBtn1 = (Button)mActions.findViewById(R.id.btn1);
		mBtn2 = (Button)mActions.findViewById(R.id.btn2);
		mbtn3 = (Button)mActions.findViewById(R.id.btn3);
		mDivider1 = rootView.findViewById(R.id.divider1);
		mDivider2 = rootView.findViewById(R.id.divider2);
	}

	@Override
	public void onBindViewHolder(POCardData data) {
		super.onBindViewHolder(data);

		// The cast throws ClassCastException if the card data is of another type.
		POCardDocImportCardData guideData = ((POCardDocImportCardData)data);

		// Small
		if(guideData.isExpanded()) {
			mActions.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
			mTvSubhead.setText(R.string.po_card_doc_import_expend_desc);
		} else {
			mActions.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
			mTvSubhead.setText(R.string.po_card_doc_import_desc);
		}
		mTvTitle.setText(R.string.po_card_doc_import_title);

		// Normal
		mBtn1.setText(R.string.po_card_doc_import_detail);
		mBtn2.setText(R.string.doNotShowAgain);
		// btn3는 사용하지 않음
		mbtn3.setVisibility(View.GONE);

		// Listeners are replaced on each bind, so they capture the data currently bound.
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
	}

	@Override
	public void onCardActionEventPerformed(ECardAction action, final POCardData data, Object... objects) {
		// Handled here when the card is expandable. An expanded card becomes collapsed, the rebind
		// hides the action row and restores the short subhead, and the listener, if set, gets
		// CardViewCollapsed. Non-expandable cards and other actions reach super.
		if (action == ECardAction.CardBaseViewClicked) {
			POCardDocImportCardData guideData = ((POCardDocImportCardData) data);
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
