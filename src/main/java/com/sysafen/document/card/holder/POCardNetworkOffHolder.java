/*
 * Shows a fixed offline notice: an alert icon, a grey title saying the network is unavailable, and
 * a lighter grey offline subtitle. Apart from what the base holder uses, the bound data adds
 * nothing to what is shown.
 */
package com.sysafen.document.card.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardNetworkOffData;
import com.officedocument.word.docx.document.viewer.R;

public class POCardNetworkOffHolder extends POCardHolder {

    private ViewGroup mStatus;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvSubhead;

    public POCardNetworkOffHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mStatus 	= (ViewGroup) view.findViewById(R.id.status);
        mIvIcon 	= (ImageView) view.findViewById(R.id.ivIcon);
        mTvTitle 	= (TextView) view.findViewById(R.id.tvTitle);
        mTvSubhead 	= (TextView) view.findViewById(R.id.tvSubhead);
    }

    @Override
    public void onBindViewHolder(POCardData cardData) {
        super.onBindViewHolder(cardData);
        POCardNetworkOffData data = (POCardNetworkOffData) cardData;

        // Icon, texts and colours are set again on every bind, so nothing depends on what a
        // recycled holder showed before.
        mIvIcon.setImageResource(R.drawable.home_card_ico_alert);
        // The title's grey of 153 is darker than the subtitle's grey of 185.
        mTvTitle.setTextColor(Color.rgb(153, 153, 153));
        mTvTitle.setText(R.string.string_filemanager_network_not_available);
        mTvSubhead.setTextColor(Color.rgb(185, 185, 185));
        mTvSubhead.setText(R.string.string_info_Offline);
    }
}
