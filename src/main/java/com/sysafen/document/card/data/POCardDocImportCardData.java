/*
 * Keeps a document import card's expand state, which starts collapsed, and a separate show flag
 * that callers set. isCardSustainable always returns false, so the card never passes that check,
 * whatever the show flag holds.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

public class POCardDocImportCardData extends POCardData {

    /**
     * False until setCardShow is called; isCardSustainable never reads it.
     */
    private boolean mIsCardShow;
    private boolean mIsExpanded = false;

    public POCardDocImportCardData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.DOC_IMPORT;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.DOC_IMPORT.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        return false;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.DOC_IMPORT.toString();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    /**
     * Flips the state on every call, because isExpandable always returns true.
     */
    public void toggle() {
        if (isExpandable()) {
            mIsExpanded = !mIsExpanded;
        }
    }

    public boolean isExpandable() {
        return true;
    }

    public boolean isCardShow() {
        return mIsCardShow;
    }

    public void setCardShow(boolean cardShow) {
        this.mIsCardShow = cardShow;
    }
}
