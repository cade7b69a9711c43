/*
 * Draws the selection marks for the selected shape in the writer view. init loads two handle
 * bitmaps and a stroke paint and binds the handler to the native interface and activity; the base
 * class fills mTarget with the selected shape's box, flips, angle and type. Line shapes are drawn
 * as a rotated segment with a bitmap on each end; other shapes as a rotated rectangle of handles
 * drawn by SelectionHandleUtils, widened when too small for the handles to fit.
 */
package com.fenvidor.android.write.ni.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import shared.support.util.FloatMathUtils;

import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.ni.NativeInterface;
import com.fenvidor.android.common.util.SelectionHandleUtils;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.ShapeInfo;
import com.fenvidor.android.write.ni.util.WriteUtils;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class WriteViewerShapeSelectionHandler extends ViewerShapeSelectionHandler {
    /**
     * These fields have no initializers on purpose: init runs from the superclass constructor
     * before this class's initializers, and an initializer would overwrite the value init set.
     */
    private Bitmap mHandlerImg;
    private int mHandleRadius;
    
    private final int HANDLER_LINE_COLOR = 0xFF005247;
    
    private Paint mLineShapeSelectionPaint;
    private Bitmap mLineShapeHandlerImg;
    
    public WriteViewerShapeSelectionHandler(AbstractWriteActivity activity) {
        super(activity);
    }
    
    @Override
    public void init(AbstractWriteActivity activity) {
        final Resources res = activity.getResources();
        SelectionHandleUtils.init(activity);
        mWriteInterface = (WriteInterface) NativeInterface.getInstance();
        mWriteActivity = activity;
        mTarget = new ShapeInfo();
        mIsVisible = true;
        mIsShapeSelected = false;
        
        int id = R.drawable.btn_handler_resize;
        mHandlerImg = BitmapFactory.decodeResource(res, id);
        // Half the resize handle's height; the rectangle selector never draws a box narrower or
        // shorter than twice this.
        mHandleRadius = mHandlerImg.getHeight() / 2;
        
        DisplayMetrics metrics = res.getDisplayMetrics();
        float density = metrics.density;
        
        mLineShapeHandlerImg = BitmapFactory.decodeResource(res, R.drawable.btn_handler_fixed);
        mLineShapeSelectionPaint = new Paint();
        mLineShapeSelectionPaint.setAntiAlias(true);
        mLineShapeSelectionPaint.setStyle(Paint.Style.STROKE);
        mLineShapeSelectionPaint.setColor(HANDLER_LINE_COLOR);
        // One density-independent pixel, so the line selector keeps the same visual thickness on
        // any screen density.
        mLineShapeSelectionPaint.setStrokeWidth(density * 1.0f);
        mLineShapeSelectionPaint.setStrokeCap(Paint.Cap.BUTT);
    }
        
    @Override
    public void drawLineShapeSelector(Canvas canvas) {
        if (mIsShapeSelected) {

            float sx0 = mTarget.mX;
            float sy0 = mTarget.mY;

            float sx1 = sx0 + mTarget.mW;
            float sy1 = sy0 + mTarget.mH;

            // Flips swap the endpoints so the segment runs along the other diagonal of the box;
            // with x 10, width 40 and horizontal flip, the line starts at x 50 and ends at x 10.
            if (mTarget.mFlipH) {
                float tempX = sx0;
                sx0 = sx1;
                sx1 = tempX;
            }

            if (mTarget.mFlipV) {
                float tempY = sy0;
                sy0 = sy1;
                sy1 = tempY;
            }

            float deg = getShapeRotation(mTarget);
            int radius = mLineShapeHandlerImg.getHeight() / 2;
            Paint selectPaint = mLineShapeSelectionPaint;

            canvas.save();
            // Rotates about the segment's midpoint; save and restore keep the rotation from
            // affecting later drawing on the canvas.
            canvas.rotate(deg, 0.5f * (sx0 + sx1), 0.5f * (sy0 + sy1));

            selectPaint.setStyle(Paint.Style.STROKE);
            selectPaint.setColor(HANDLER_LINE_COLOR);
            canvas.drawLine(sx0, sy0, sx1, sy1, selectPaint);

            selectPaint.setFilterBitmap(true);
            // Offsetting by half the bitmap's height centers each end handle on its endpoint.
            canvas.drawBitmap(mLineShapeHandlerImg, sx0 - radius, sy0 - radius,selectPaint);
            canvas.drawBitmap(mLineShapeHandlerImg, sx1 - radius, sy1 - radius,selectPaint);

            canvas.restore();
        }
    }
    
    /**
     * Line types return the stored angle unchanged; other types add 180 degrees when both flips
     * are set, subtract 180 when only the vertical flip is set, and pass the sum to
     * WriteUtils.normalizeAngle.
     */
    private float getShapeRotation(ShapeInfo shapeInfo) {
        if (ShapeTypeUtils.isLineType(shapeInfo.mType)) {
            return shapeInfo.mDeg;
        }

        float gen = shapeInfo.mDeg;
        if (shapeInfo.mFlipH && shapeInfo.mFlipV) {
            gen += 180;
        } else {
            if (shapeInfo.mFlipV) {
                gen -= 180;
            }
        }
        return (float) WriteUtils.normalizeAngle(gen);
    }

    @Override
    public void drawShapeSelector(Canvas canvas) {
        if (mIsShapeSelected) {
            float x0 = mTarget.mX;
            float y0 = mTarget.mY;
            float x1 = x0 + mTarget.mW;
            float y1 = y0 + mTarget.mH;

            // A box thinner than the handle diameter grows evenly on both sides; with radius 10
            // and width 12, hGap is -8, so each edge moves out by 4 and the width becomes 20.
            float threshold = mHandleRadius * 2.0f;
            float width = x1 - x0;
            float hGap = width - threshold;
            if (hGap < 0) {
                // shape width is too smaller.
                x0 += hGap * 0.5f;
                x1 -= hGap * 0.5f;
            }

            float height = y1 - y0;
            float vGap = height - threshold;
            if (vGap < 0) {
                // shape height is too smaller.
                y0 += vGap * 0.5f;
                y1 -= vGap * 0.5f;
            }

            canvas.save();
            // Rotation uses the raw stored angle about the (possibly widened) box; the y pivot is
            // the vertical center, and the x pivot comes from the helper using the same two edges.
            canvas.rotate(mTarget.mDeg, FloatMathUtils.scaleDiffAdd(x1, x0, 0.5f, x0), (y1 - y0) * 0.5f + y0);
            // Coordinates are truncated to int for the handle drawing, so fractional positions are
            // dropped toward zero.
            SelectionHandleUtils.drawRectHandles(canvas, (int) x0, (int) y0, (int) x1, (int) y1);
            canvas.restore();
        }
    }
}
