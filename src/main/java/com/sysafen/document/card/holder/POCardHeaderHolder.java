/*
 * Binds the top header card. It has a search area, a description line that shows the user's
 * document count with the number coloured and underlined, an optional identifier label, and click
 * handlers that forward search and description taps to the card action listener. The description
 * is visible only when search is enabled, the user is not a guest, the drive has loaded and the
 * count is above zero. Orange users get their own strings for the description and the search box.
 */
package com.sysafen.document.card.holder;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardHeaderData;
import com.sysafen.document.card.event.ECardAction;
import com.officedocument.word.docx.document.viewer.R;

import java.text.NumberFormat;
import java.util.Locale;

public class POCardHeaderHolder extends POCardHolder {

    // UI
    public ImageView mIvLogo;
    public LinearLayout mLlSearch;
    public LinearLayout mLlDescription;

    // UI - Search
    public TextView mTvDescription;
    public ImageView mIvDescription;

    public RecyclerView mRecyclerView;

    // UI - Search Rect
    public RelativeLayout mRlSearchRect;
    public TextView mTvSearchRect;

    public TextView mTvFirebaseIntifier;

    public POCardHeaderHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mIvLogo = (ImageView)view.findViewById(R.id.ivLogo);
        mLlSearch = (LinearLayout)view.findViewById(R.id.llSearch);
        mLlDescription= (LinearLayout)view.findViewById(R.id.llDesc);

        mTvDescription = (TextView)view.findViewById(R.id.tvDesc);
        mIvDescription = (ImageView)view.findViewById(R.id.ivDesc);

        mRlSearchRect = (RelativeLayout)view.findViewById(R.id.rlSearchRect);
        mTvSearchRect = (TextView)view.findViewById(R.id.tvSearchRect);

        mTvFirebaseIntifier = (TextView) view.findViewById(R.id.firebase_identifier);
    }

    @Override
    public void onBindViewHolder(final POCardData cardData) {
        super.onBindViewHolder(cardData);
        final POCardHeaderData data = (POCardHeaderData) cardData;

        boolean isSearchEnable	= data.isSearchEnable();
        boolean isDriveLoad 	= data.isDriveLoad();
        int docCount		 	= data.getDocCount();

        // Set Text
        if ( isSearchEnable )
        {
            // GA 게스트 유저에 대하여 문서 개수와 이름을 처리한다
            mTvDescription.setVisibility(!PoLinkUserInfo.getInstance().isGuestUser() ? View.VISIBLE : View.GONE);

            mIvDescription.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            // The text is built only once the drive has loaded and holds at least one document;
            // otherwise the description is hidden, overriding the guest check above, while a guest
            // still gets the text but keeps the view hidden.
            if ( isDriveLoad && docCount > 0 )
            {
                String strCountInfo = null;
                String strDocInfo = null;
                // The count is formatted for the device locale, so 1234 becomes "1,234" in English
                // or "1.234" in German, and that exact string is then looked up in the full
                // sentence.
                strCountInfo = NumberFormat.getNumberInstance(Locale.getDefault()).format(docCount);	// 가변 텍스트 정보
                if ( PoLinkUserInfo.getInstance().isOrangeUser() )
                    strDocInfo = mIvDescription.getContext().getString(R.string.orange_home_top_doc_description, strCountInfo);
                else
                    strDocInfo = mIvDescription.getContext().getString(R.string.home_top_doc_description, strCountInfo);
                // The span covers the first occurrence of the formatted count, so the resource
                // string must contain it. For example, with "You have 1,234 docs", nIndexS is 9
                // and nIndexE is 9 + 5 = 14.
                int nIndexS = strDocInfo.indexOf(strCountInfo);				// 가변 텍스트 시작 포지션
                int nIndexE = nIndexS + strCountInfo.length();              // 가변 텍스트 종료 포지션
                SpannableStringBuilder spannable = new SpannableStringBuilder(strDocInfo);
                int color = Color.rgb(29, 127, 249);
                spannable.setSpan(new ForegroundColorSpan(color), nIndexS, nIndexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Underline 효과 처리.
                spannable.setSpan(new UnderlineSpan(), nIndexS, nIndexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvDescription.setText(spannable);
            }
            else
                mTvDescription.setVisibility(View.GONE);
        }
        else
        {
            mTvDescription.setVisibility(View.GONE);

        }

        boolean isFirebaseIntifier = Boolean.valueOf("");
        // The identifier label is optional in the layout, so its visibility is set only when
        // findViewById found it.
        if ( mTvFirebaseIntifier != null )
        {
            mTvFirebaseIntifier.setVisibility( isFirebaseIntifier ? View.VISIBLE : View.GONE );
        }

        // Set OnClickListener
        mLlSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(ECardAction.HeaderSearchClicked, cardData);
            }
        });

        // Both click listeners capture the cardData of this bind and are replaced on each bind, so
        // a recycled holder reports the data it currently shows.
        mIvDescription.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(ECardAction.HeaderDescriptionClicked, cardData);
            }
        });

        // 오렌지 처리
        if ( PoLinkUserInfo.getInstance().isOrangeUser() )
            mTvSearchRect.setText(R.string.orange_home_top_search);

    }
}
