/*
 * Holds an advertisement card's state: an ad view that the caller supplies and a below-position
 * flag. The card is sustainable only when the user is not flagged to skip ads and an ad view has
 * been set.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.privenex.common.polink.PoLinkUserInfo;

public class POCardAdvertisementData extends POCardData {

    /**
     * Null until setADView is called, and while it is null isCardSustainable returns false.
     */
    private View mLoadAdView = null;
    /**
     * This class only stores and returns this flag; nothing in it reads the flag.
     */
    private boolean mIsBelowPosition = false;

    public POCardAdvertisementData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.ADVERTISEMENT;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.ADVERTISEMENT.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        // 광고 미노출 사용자 확인
        if (PoLinkUserInfo.getInstance().isAdDoNotShowUser()) {
            return false;
        }

        // 광고 View 여부 체크
        return (mLoadAdView != null);
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.ADVERTISEMENT.toString();
    }

    public View getADView() {
        return mLoadAdView;
    }

    public void setADView(View adView) {
        mLoadAdView = adView;
    }

    public void setIsBelowPosition(boolean itemBelowPosition) {
        mIsBelowPosition = itemBelowPosition;
    }

    public boolean isBelowPosition() {
        return mIsBelowPosition;
    }
}
