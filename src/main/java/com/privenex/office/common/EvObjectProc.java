package com.privenex.office.common;

import android.graphics.Point;
import android.graphics.Rect;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

/**
 * The selected object of an open document, as the engine reports it: its type (0 is text, no object),
 * its range and rectangle, and the last touch point and caret, which the inline pop-ups are placed by.
 */
public class EvObjectProc {

    /** The selected object's range: the points where it starts and ends, in surface coordinates. */
    public static class OBJECT_INFO {
        public Point startRangePoint = new Point();
        public Point endRangePoint = new Point();
        /** The selected object's type, as getObjectType gives it when the info is read. */
        public int mObjectType;
    }

    /** A selected object's rectangle and rotation. */
    public static class OBJECT_RECT_INFO {
        /** Where the object's range ends, in surface coordinates. */
        public Point endRangePoint = new Point();
        public Rect rect = new Rect();
        public int nRotateAngle;
        /** Where the object's range starts, in surface coordinates. */
        public Point startRangePoint = new Point();
    }

    protected final OBJECT_INFO mObjectInfo = new OBJECT_INFO();
    protected final Point mTouchPosition = new Point();
    protected EV.CARET_INFO mCaretInfo;

    public int getObjectType() {
        return CoCoreFunctionInterface.getInstance().getCurrentObjectType();
    }

    public OBJECT_INFO getObjectInfo() {
        mObjectInfo.mObjectType = getObjectType();
        return mObjectInfo;
    }

    public void setTouchPosition(int x, int y) {
        mTouchPosition.set(x, y);
    }

    public Point getTouchPosition() {
        return new Point(mTouchPosition);
    }

    public void setCaretInfo(EV.CARET_INFO caretInfo) {
        mCaretInfo = caretInfo;
    }

    /** The selected object's rectangle, or null while no object is selected. */
    public Rect getActuallObjectRect() {
        if (getObjectType() == 0)
            return null;
        Rect rect = new Rect(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y,
                mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
        rect.union(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
        rect.union(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
        return rect;
    }

    /** Whether the engine has several objects selected at once. */
    protected boolean mMultiSelectionMode;

    /** The selected object's points, as the engine last reported them. */
    protected EV.EDITOR_OBJECT_POINTARRAY mObjectPoints;

    public void setMultiSelectionMode(boolean bMultiSelection) {
        mMultiSelectionMode = bMultiSelection;
    }

    public void setObjectInfo(EV.EDITOR_OBJECT_POINTARRAY stPointArray) {
        mObjectPoints = stPointArray;
    }

    /** Several objects selected at once, as the engine's editor callback last told. */
    public boolean isMultiselectionMode() {
        return mMultiSelectionMode;
    }

    /** One selected object has one width, height and angle; several may differ. */
    public boolean isEveryObjectsWidthEqual() {
        return !mMultiSelectionMode;
    }

    public boolean isEveryObjectsHeightEqual() {
        return !mMultiSelectionMode;
    }

    public boolean isEveryObjectsAngleEqual() {
        return !mMultiSelectionMode;
    }

    public int getRotateAngle() {
        return CoCoreFunctionInterface.getInstance().getShapeRotateAngle();
    }

    /** The selected object's width and height. */
    public Point getObjectSize() {
        EV.SHAPE_SIZE size = CoCoreFunctionInterface.getInstance().getShapeSize();
        return new Point((int) size.nWidth, (int) size.nHeight);
    }

    /** Whether the selection is of the objects that are resized and not rotated (the ribbon's resize-only types). */
    public boolean hasUnrotableObject() {
        switch (getObjectType()) {
            case 4: case 8: case 13: case 16: case 117:
                return true;
            default:
                return false;
        }
    }

    /** 0 while nothing is selected, 1 for a text selection, 2 for an object. */
    public int getObjectBaseType() {
        int type = getObjectType();
        return type == 0 ? 0 : type == 1 ? 1 : 2;
    }

    /** What the engine locks of the selected object: bit 0, its text. */
    public int getObjectEditInfo() {
        return CoCoreFunctionInterface.getInstance().getObjectEditInfo();
    }

    /** The selected picture's or shape's attributes. */
    public EV.BWP_GRAP_ATTR_INFO getGrapAttInfo() {
        return CoCoreFunctionInterface.getInstance().getImageProperty();
    }
}

