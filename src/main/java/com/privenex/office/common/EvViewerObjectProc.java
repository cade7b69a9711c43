package com.privenex.office.common;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * The selected object of a document open for viewing (PDF annotations, shapes, lines): where its
 * inline pop-up goes.
 */
public class EvViewerObjectProc extends EvObjectProc {

    /** The engine reports the object of whichever document is open, so the screen's own details are not kept. */
    public EvViewerObjectProc(Activity activity, View surfaceView, int docType) {
    }

    /** The middle of the top edge of a selected rectangle, or the touch point while none is. */
    public Point getRectObjectCenterTopPosition() {
        Rect rect = getActuallObjectRect();
        return rect == null ? getTouchPosition() : new Point(rect.centerX(), rect.top);
    }

    /** The middle of a selected line, at its upper end's height, or the touch point while none is. */
    public Point getLineObjectCenterTopPointion() {
        if (getActuallObjectRect() == null)
            return getTouchPosition();
        Point start = mObjectInfo.startRangePoint;
        Point end = mObjectInfo.endRangePoint;
        return new Point((start.x + end.x) / 2, Math.min(start.y, end.y));
    }
}
