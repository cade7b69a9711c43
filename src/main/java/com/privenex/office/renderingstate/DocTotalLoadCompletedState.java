/*
 * All pages are loaded: a page number request shows the page toast (type 1), the same as after the
 * first pages.
 */
package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

public class DocTotalLoadCompletedState extends DocState {

    public DocTotalLoadCompletedState(UxDocViewerBase viewer) {
        super(viewer);
    }

    @Override
    public void showPageNumber() {
        mViewer.getPageInfo().setPageInfoTimer(1);
    }
}
