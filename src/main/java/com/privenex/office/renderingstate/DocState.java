package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

/**
 * Where a document's loading stands (init, loading, loaded, all pages loaded, failed); each
 * state takes the engine's next event and moves the viewer to the state that follows. The page
 * number shows once the first pages are loaded.
 */
public abstract class DocState {

    protected final UxDocViewerBase mViewer;

    protected DocState(UxDocViewerBase viewer) {
        mViewer = viewer;
    }

    public void onLoading() {
        mViewer.setRenderingState(mViewer.getLoadingState());
    }

    public void onLoadComplete() {
        mViewer.setRenderingState(mViewer.getLoadCompletedState());
    }

    public void onTotalLoadComplete() {
        mViewer.setRenderingState(mViewer.getTotalLoadCompletedState());
    }

    public void onLoadFail() {
        mViewer.setRenderingState(mViewer.getLoadFailState());
    }

    public void showPageNumber() {
    }
}
