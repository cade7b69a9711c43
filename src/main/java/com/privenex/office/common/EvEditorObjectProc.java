package com.privenex.office.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The selected object of a document open for editing: its type and rectangle, and for the sheet
 * editor the ranges that the formula being typed refers to.
 */
public class EvEditorObjectProc extends EvObjectProc {

    private final OBJECT_RECT_INFO mRectInfo = new OBJECT_RECT_INFO();
    private int mSheetFormulaRangeCount;
    private int[] mSheetFormulaRangeRect;
    private int[] mSheetFormulaCursorRange;

    /** The engine reports the object of whichever document is open, so the screen's own details are not kept. */
    public EvEditorObjectProc(Activity activity, View surfaceView, int docType) {
    }

    /** The selected object's rectangle and range. */
    public OBJECT_RECT_INFO getRectInfo() {
        Rect rect = getActuallObjectRect();
        mRectInfo.rect = rect == null ? new Rect() : rect;
        mRectInfo.startRangePoint.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
        mRectInfo.endRangePoint.set(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
        return mRectInfo;
    }

    public Rect getSelectionRect() {
        Rect rect = getActuallObjectRect();
        return rect == null ? new Rect() : rect;
    }

    public void setSheetFormulaRangeCount(int count) {
        mSheetFormulaRangeCount = count;
    }

    public void setSheetFormulaRangeRect(int[] rects) {
        mSheetFormulaRangeRect = rects;
    }

    public void setSheetFormulaCursorRangeRect(int[] range) {
        mSheetFormulaCursorRange = range;
    }

    public int[] getSheetFormulaCursorRange() {
        return mSheetFormulaCursorRange;
    }

    /** The selected object is a group of objects. */
    public boolean isGrouped() {
        return CoCoreFunctionInterface.getInstance().isGroupedObject();
    }

    /** Several objects are selected and a group is among them. */
    public boolean isGroupInMulti() {
        return mMultiSelectionMode && isGrouped();
    }

    /** Objects can be grouped (several are selected) or ungrouped (a group is). */
    public boolean isGroupEnable() {
        return mMultiSelectionMode || isGrouped();
    }
}
