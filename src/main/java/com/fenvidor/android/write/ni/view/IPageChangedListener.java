package com.fenvidor.android.write.ni.view;

/**
 * Receives the index of the current page when the page changes.
 */
public interface IPageChangedListener {
    /**
     * 
     * @param currentPage
     *            page index
     */
    void onPageChanged(int currentPage);
}
