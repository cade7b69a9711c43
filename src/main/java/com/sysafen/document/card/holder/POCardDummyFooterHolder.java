/*
 * Shows or hides the footer logo below the card list. The choice depends on how many cards are
 * shown, whether the device is a tablet and, on phones, the screen orientation. The check runs on
 * every bind, so a recycled holder is re-evaluated each time.
 */
package com.sysafen.document.card.holder;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardDummyFooterData;
import com.officedocument.word.docx.document.viewer.R;

public class POCardDummyFooterHolder extends POCardHolder {

    private final int TABLET_LOGO_VISIBLE_COUNT     = 3;
    private final int PHONE_LOGO_VISIBLE_COUNT      = 2;

    private ImageView mIvLogo;

    public POCardDummyFooterHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mIvLogo = (ImageView) view.findViewById(R.id.footer_logo);
    }

    @Override
    public void onBindViewHolder(POCardData cardData) {
        super.onBindViewHolder(cardData);

        int visible = View.VISIBLE;
        if ( isLogoVisible(cardData) == false)
            visible = View.GONE;
        mIvLogo.setVisibility(visible);
    }

    /**
     * Returns false in only two cases: a tablet with fewer than 3 cards, or a phone in portrait
     * with fewer than 2 cards; a phone in landscape always shows the logo. For example, a portrait
     * phone with 1 card hides it and with 2 shows it, while a tablet with 2 cards still hides it.
     */
    private boolean isLogoVisible(POCardData cardData) {
        POCardDummyFooterData data = (POCardDummyFooterData) cardData;

        if ( DeviceUtil.isTablet(mIvLogo.getContext()) )
        {
            if ( data.getCurrentCardCount() < TABLET_LOGO_VISIBLE_COUNT )
                return false;
        }
        else
        {
            // Phone 에서는 Portrait 일때만 적용한다.
            if ( mIvLogo.getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT )
            {
                if ( data.getCurrentCardCount() < PHONE_LOGO_VISIBLE_COUNT )
                    return false;
            }
        }
        return true;
    }
}
