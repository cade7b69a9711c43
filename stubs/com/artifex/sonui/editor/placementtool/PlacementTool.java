// Stand-in for the com.artifex document SDK (served by no registry): what a PDF page view asks of
// the placement tool in use (link, stamp, attachment).
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPdfPageView;

public interface PlacementTool {
    void onCreateWithDrag(DocPdfPageView pageView, PointF touchDown, PointF touchUp);
    void onTapped(DocPdfPageView pageView, PointF location);
    boolean stayInMode();
    boolean canCreateWithDrag();
    void cancel();
}
