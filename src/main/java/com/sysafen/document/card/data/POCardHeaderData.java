/*
 * Holds the header card's display values: a document count, whether search is enabled and whether
 * the drive has loaded. Callers set all three, and they start at 0 or false. The header always
 * reports itself sustainable and never reads these values itself.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

public class POCardHeaderData extends POCardData {

    private int mDocCount = 0;
    private boolean mSearchEnable = false;
    private boolean mIsDriveLoad = false;

    public POCardHeaderData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setDocCount(int docCount) {
        mDocCount = docCount;
    }

    public void setSearchEnable(boolean enable) {
        mSearchEnable = enable;
    }

    public void setIsDriveLoaded(boolean isLoaded) {
        mIsDriveLoad = isLoaded;
    }

    public int getDocCount() {
        return mDocCount;
    }

    public boolean isSearchEnable() {
        return mSearchEnable;
    }

    public boolean isDriveLoad() {
        return mIsDriveLoad;
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.HEADER;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.HEADER.getLayoutId();
    }

    /**
     * Always true, whatever the fields hold, so the header stays in the list.
     */
    @Override
    public boolean isCardSustainable() {
        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.HEADER.toString();
    }
}
