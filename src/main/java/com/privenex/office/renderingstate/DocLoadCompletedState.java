/*
 * The first pages are loaded: it keeps the default transitions, and a page number request briefly
 * shows the page toast (type 1).
 */
package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadCompletedState extends DocState {

    public DocLoadCompletedState(UxDocViewerBase viewer) {
        super(viewer);
    }

    @Override
    public void showPageNumber() {
        mViewer.getPageInfo().setPageInfoTimer(1);
    }
}
