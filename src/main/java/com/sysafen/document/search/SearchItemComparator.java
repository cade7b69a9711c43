package com.sysafen.document.search;

import com.sysafen.filemanager.FmFileItem;

import java.util.Comparator;

/**
 * The order of search results: folders first, then by name ignoring case (type 0) or newest first
 * (any other type).
 */
public class SearchItemComparator implements Comparator<FmFileItem> {
    private final int mSortType;

    public SearchItemComparator(int sortType) {
        mSortType = sortType;
    }

    @Override
    public int compare(FmFileItem a, FmFileItem b) {
        if (a.isFolder() != b.isFolder())
            return a.isFolder() ? -1 : 1;
        if (mSortType == 0)
            return a.getFullFileName().compareToIgnoreCase(b.getFullFileName());
        return Long.compare(b.m_nUpdateTime, a.m_nUpdateTime);
    }
}
