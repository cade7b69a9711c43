package com.fenvidor.android.write.ni.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tf.drawing.util.ShapeTypeUtils;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.ShapeInfo;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/**
 * Base for drawing selection handles over the selected shape; subclasses load resources in init
 * and draw boxed or line-shaped selectors.
 */
public abstract class ViewerShapeSelectionHandler {
    /** The draw target. */
    public ShapeInfo mTarget;
    
    /** The flag of is shape selected. */
    public boolean mIsShapeSelected;
    
    /** The flag of is visible. */
    public boolean mIsVisible;
    
    /** The flag of is enabled. */
    public boolean mIsEnabled;

    /** The write interface. */
    public WriteInterface mWriteInterface;
    
    /** The AbstractWriteActivity. */
    public AbstractWriteActivity mWriteActivity;
    
    /**
     * Instantiates a new viewer shape selection handler.
     * 
     * @param activity the AbstractWriteActivity
     */
    public ViewerShapeSelectionHandler(AbstractWriteActivity activity) {
        // init runs before subclass field initializers, so a subclass field assigned in init must
        // not also have an initializer, or that initializer overwrites it.
        init(activity);
    }

    /**
     * Init shape handler info.
     * {@link ViewerShapeSelectionHandler#updateShapeSelection()} uses the results of executing this method.
     * @param activity the AbstractWriteActivity
     */
    public abstract void init(AbstractWriteActivity activity);
    
    /**
     * Sets the enable.
     * 
     * @param enable if false, not draw.
     */
    public void setEnabled(boolean enable) {
        mIsEnabled = enable;   
    }
    
    /**
     * Draw shape selection.
     * 
     * @param canvas
     *            the canvas
     */
    public void onDraw(Canvas canvas) {
        // Nothing is drawn unless both flags are set; line shapes get the endpoint selector
        // instead of the box.
        if (mIsVisible && mIsEnabled) {
            if (isLineShape()) {
                drawLineShapeSelector(canvas);
            } else {
                drawShapeSelector(canvas);
            }
        }
    }
    
    /**
     * Sets the visible shape selection.
     * 
     * @param isVisible
     *            the new visible shape selection
     */
    public void setVisibleShapeSelection(boolean isVisible) {
        mIsVisible = isVisible;
    }
    
    /**
     * Returns target.
     * @return target
     */
    public ShapeInfo getTarget() {
        return mTarget;
    }

    /**
     * Draws the shape selection handlers on the canvas.
     * 
     * @param canvas
     *            the canvas
     */
    public abstract void drawShapeSelector(Canvas canvas);

    /**
     * Updates the shape selection information such as target, mIsShapeSelected.
     */
    public void updateShapeSelection() {
        // Visibility is switched back on by every update, even when no shape turns out to be
        // selected.
        mIsVisible = true;

        int docId = mWriteActivity.getDocId();
        int type = mWriteInterface.getSelectionType(docId);
        // selection type 1 is a shape selection
        if (type == 1) {
            // Fills mTarget in place, so init must have created it.
            mWriteInterface.getSelectedShapeInfo(docId, mTarget);
            mIsShapeSelected = true;
        } else {
            // Only mId is reset; mType keeps the previous shape's value, which isLineShape still
            // reads.
            mTarget.mId = -1;
            mIsShapeSelected = false; 
        }
    }

    /**
     * On single tap confirmed.
     * 
     * @param e the MotionEvent
     * 
     * @return true, if single tap is executed on selected shape.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Re-reads the selection from the native side before answering.
        updateShapeSelection();
        return (mIsShapeSelected) ? true : false;
    }

    /**
     * Returns whether shape is line.
     * @return true, if shape is line
     */
    public boolean isLineShape() {
        return ShapeTypeUtils.isLineType(mTarget.mType);
    }

    /**
     * Draw line shape selector.
     * 
     * @param canvas
     *            the canvas
     */
    public abstract void drawLineShapeSelector(Canvas canvas);
}
