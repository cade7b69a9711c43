/*
 * Holds the recent-document list for its card, which is sustainable only while that list is
 * non-null and has at least one item.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

public class POCardRecentDocData extends POCardData {

    ArrayList<FmFileItem> mFileList;

    public POCardRecentDocData(RecyclerView recyclerView) {
        super(recyclerView);
        // Overrides the true that initCardData set during the superclass constructor, so this card
        // starts disabled.
        cardEnable = false;
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.RECENT_DOCUMENT;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.RECENT_DOCUMENT.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        return mFileList != null && mFileList.size() > 0;
    }

    @Override
    public String  getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.RECENT_DOCUMENT.toString();
    }

    /**
     * Keeps the caller's list object itself, so later changes made through that reference also
     * show up here.
     */
    public void setFileList(ArrayList<FmFileItem> fileList) {
        mFileList = fileList;
    }

    public ArrayList<FmFileItem> getFileList() {
        return mFileList;
    }
}
