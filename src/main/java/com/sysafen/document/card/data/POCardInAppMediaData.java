/*
 * Holds an in-app media card's status and a document count. The status decides whether the card
 * stays, which it does for any value but NONE, and it also forms the swipe-removal key, so each
 * status keeps its own removal flag.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

public class POCardInAppMediaData extends POCardData {

    private int mDocCount = 0;
    /**
     * Starts at INSTALL_NAVER rather than NONE, so a new card is sustainable until a caller sets
     * NONE.
     */
    private PoInAppMediaStatus mStatus = PoInAppMediaStatus.INSTALL_NAVER;

    public POCardInAppMediaData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.INAPP_MEDIA;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.INAPP_MEDIA.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        return (mStatus != PoInAppMediaStatus.NONE);
    }

    /**
     * For example, status PROMOTION gives the key INAPP_MEDIA_PROMOTION, so changing the status
     * changes which flag isCardRemovedBySwipe reads.
     */
    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.INAPP_MEDIA.toString() + "_" + mStatus.toString();
    }

    public PoInAppMediaStatus getStatus() {
        return mStatus;
    }

    public void setStatus(PoInAppMediaStatus status) {
        mStatus = status;
    }

    public void setDocCount(int docCount) {
        mDocCount = docCount;
    }

    public int getDocCount() {
        return mDocCount;
    }

    public enum PoInAppMediaStatus {
        NONE,
        PROMOTION,
        INSTALL_NAVER,
        INSTALL_HWP_FREE,
        INSTALL_40MGLOBAL_USERS,
        INSTALL_PC_EDIT,
        INSTALL_COWORK_EDIT,
        INSTALL_SENDANYWHERE,
    }
}
