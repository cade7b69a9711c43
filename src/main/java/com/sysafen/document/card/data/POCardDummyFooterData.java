/*
 * Models the footer card at the end of the list, which is always sustainable, and carries a card
 * count that a caller sets; the count starts at 0 and is only stored and returned here.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

public class POCardDummyFooterData extends POCardData {

    private int mCurrentCardCount;

    public POCardDummyFooterData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setCurrentCardCount(int currentCardCount) {
        mCurrentCardCount = currentCardCount;
    }

    public int getCurrentCardCount() {
        return mCurrentCardCount;
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.DUMMY_FOOTER;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.DUMMY_FOOTER.getLayoutId();
    }

    /**
     * Always true, so the footer never drops out of the list on its own.
     */
    @Override
    public boolean isCardSustainable() {
        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.DUMMY_FOOTER.toString();
    }
}
