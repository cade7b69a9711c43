// Stand-in for the com.artifex document SDK's drawing tool contract (served by no registry): what a
// PDF page view asks of the tool that the draw mode picked. A drag on a page starts, continues and
// ends a drawing; end() writes what was drawn into the document.
package com.artifex.sonui.editor.drawtool;

import android.graphics.Canvas;
import android.graphics.Point;

import com.artifex.sonui.editor.DocPageView;

public interface DrawTool {
    void startDraw(DocPageView pageView, Point point);
    void continueDraw(Point point);
    void endDraw();
    void onDoubleTapped(Point point);
    void drawOverlay(DocPageView pageView, Canvas canvas);
    boolean canDrawContinuously();
    boolean hasNotSaved();
    void end();
    void clear();
    void setLineColor(int color);
    void setFillColor(int color);
    void setLineThickness(float thickness);
    void setOpacity(int opacity);
}
