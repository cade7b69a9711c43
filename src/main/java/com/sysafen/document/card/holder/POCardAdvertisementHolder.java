/*
 * Puts the advertisement view carried by the bound card data into the card's ad container, and
 * first detaches that view from any earlier parent.
 */
package com.sysafen.document.card.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sysafen.document.card.data.POCardAdvertisementData;
import com.sysafen.document.card.data.POCardData;
import com.officedocument.word.docx.document.viewer.R;

public class POCardAdvertisementHolder extends POCardHolder {

    private final int TITLE_COLOR_WHITE		 		= Color.rgb(255, 255, 255);
    private final int SUB_TITLE_COLOR_WHITE 		= Color.argb(178, 255, 255, 255);

    private RelativeLayout mAdHolder;

    public POCardAdvertisementHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mAdHolder = (RelativeLayout) view.findViewById(R.id.advertisement_holder);
    }

    @Override
    public void onBindViewHolder(POCardData cardData) {
        super.onBindViewHolder(cardData);

        POCardAdvertisementData data = (POCardAdvertisementData) cardData;

        // Android Ad Settings
        data.setIsSwipeable(true);

        // When the data carries no ad view, the container keeps whatever it held from an earlier
        // bind.
        if ( data.getADView() != null )
        {
            mAdHolder.removeAllViews();

            // An Android view can have only one parent, and addView throws IllegalStateException
            // if it already has one, so the old parent is emptied first; this removes every child
            // of that parent, not just the ad view.
            if ( data.getADView().getParent() != null )
            {
                ( (ViewGroup)data.getADView().getParent() ).removeAllViews();
            }
            mAdHolder.addView( data.getADView() );
        }
    }
}
