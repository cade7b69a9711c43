package com.privenex.office.common;

import android.graphics.Bitmap;

import com.privenex.office.evengine.EvListener;
import com.privenex.util.EditorUtil;

/**
 * The engine's calls to the open document's viewer: loaded, failed, totally loaded, page image
 * changed. Each goes on to the viewer screen on its own thread.
 */
public class ICoDocViewerCB implements EvListener.ViewerListener {

    protected UxSurfaceView m_oView;
    protected EvObjectProc m_oObjectHandler;
    protected UxDocViewerBase m_oViewer;

    public ICoDocViewerCB(UxSurfaceView view, EvObjectProc objectProc, UxDocViewerBase viewer) {
        m_oView = view;
        m_oObjectHandler = objectProc;
        m_oViewer = viewer;
    }

    @Override
    public void OnLoadComplete(int nResult) {
        if (m_oViewer != null) {
            m_oViewer.m_bLoadComplete = true;
            m_oViewer.onLoadComplete();
        }
    }

    @Override
    public void OnLoadFail(int nErrorCode) {
        if (m_oViewer != null)
            m_oViewer.onLoadFail(nErrorCode);
    }

    @Override
    public void OnTotalLoadComplete() {
        if (m_oViewer != null)
            m_oViewer.onTotalLoadComplete();
    }

    @Override
    public void OnDrawBitmap() {
        if (m_oView != null)
            m_oView.drawAllContents();
    }

    @Override
    public void OnTextToSpeachString(String str) {
        if (m_oViewer != null)
            m_oViewer.OnTextToSpeachString(str);
    }

    /** No page preview: the engine draws no page of its own. */
    @Override
    public Bitmap GetThumbnailBitmap(int nWidth, int nHeight, int nPageNo, Bitmap.Config nBitmapType) {
        return null;
    }

    /** The page shown is now nPage (1-based): the viewer hears of it as of the engine's page change. */
    public void changeCurrentPageIndex(int nPage) {
        if (m_oViewer != null)
            EditorUtil.sendUserMessage(m_oViewer.m_oHandler, -261, "nIndex", nPage - 1);
    }

    /** A sheet's draw of part of its page (its kind, place, tab and cell range): the surface shows the new image. */
    public void OnDrawBitmap(int nType, int left, int top, int tabIndex, int[] rangeInfo) {
        OnDrawBitmap();
    }
}
