package com.sysafen.document.card.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardUserStatusData;
import com.sysafen.document.card.event.ECardAction;

/**
 * The card of the account's status: it names the status, shows progress while a request for it
 * runs, and a tap asks the home to act on it.
 */
public class POCardUserStatusHolder extends POCardHolder {

    private TextView mTvTitle;
    private ProgressBar mProgress;

    public POCardUserStatusHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mProgress = (ProgressBar) view.findViewById(R.id.pbProgressLoading);
    }

    @Override
    public void onBindViewHolder(final POCardData cardData) {
        super.onBindViewHolder(cardData);
        POCardUserStatusData data = (POCardUserStatusData) cardData;
        mTvTitle.setText(data.getUserStatus().name());
        mProgress.setVisibility(data.isProgress() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> onCardActionEventPerformed(ECardAction.CardBaseViewClicked, data));
    }
}
