/*
 * Crop image view that keeps its image fitted while the view itself is rotated. update computes
 * the drawable's bounding box at the current rotation. onMeasure gives the view that box's aspect
 * ratio, onDraw scales the view so the image fits it, and setRotation requests a layout so both
 * run again.
 */
package com.fendatec.wordoffice.business.editimage.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import me.pqpo.smartcropperlib.view.CropImageView;

public class RotateCropImageView extends CropImageView {
    public double mRotatedWidth;
    public double mRotatedHeight;
    /**
     * Reused on every draw to read the image matrix without allocating.
     */
    public final float[] values = new float[9];

    public RotateCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateCropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (update()) {
            int maxWidth = getMeasuredWidth();
            int maxHeight = getMeasuredHeight();
            // For example, a measured size of 500×1000 and a rotated box of 100×200 give min(5, 5)
            // = 5; dividing by the matrix's own zoom, say 2.5, sets a view scale of 2.
            float fitScale = (float) Math.min(maxWidth / mRotatedWidth, maxHeight / mRotatedHeight);

            Matrix matrix = getImageMatrix();
            matrix.getValues(values);
            float zoomX = values[Matrix.MSCALE_X];
            float zoomY = values[Matrix.MSCALE_Y];

            setScaleX(fitScale / zoomX);
            setScaleY(fitScale / zoomY);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (update()) {
            double ratio = mRotatedWidth / mRotatedHeight;// Rotated ratio

            // Yields the spec size, or Integer.MAX_VALUE when the spec is unspecified, before
            // clamping to the max width and height.
            int widthSize = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
            int heightSize = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);

            widthSize = Math.min(widthSize, getMaxWidth());
            heightSize = Math.min(heightSize, getMaxHeight());

            // A ratio of 0.5 in 1000×1000 gives width min(1000, 500) = 500 and height min(1000,
            // 2000) = 1000.
            int finalWidth = (int) Math.min(widthSize, heightSize * ratio);
            int finalHeight = (int) Math.min(heightSize, widthSize / ratio);
            setMeasuredDimension(finalWidth, finalHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        requestLayout(); // The rotated angle changed, so we need to remeasure
    }

    /**
     * Returns false when there is no drawable or its intrinsic size is not positive, which leaves
     * the rotated fields unchanged.
     */
    public final boolean update() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        int rawWidth = drawable.getIntrinsicWidth();
        int rawHeight = drawable.getIntrinsicHeight();
        if (rawWidth > 0 && rawHeight > 0) {
            float rotation = getRotation();
            // A 200×100 image at 90° gives cos 0 and sin 1, so the box is 100×200; at 45° both
            // sides come to about 212.
            double cosL = Math.abs(Math.cos(rotation / 180F * Math.PI));
            double sinL = Math.abs(Math.sin(rotation / 180F * Math.PI));

            // Rotated size
            mRotatedWidth = rawWidth * cosL + rawHeight * sinL;
            mRotatedHeight = rawWidth * sinL + rawHeight * cosL;
            return true;
        }
        return false;
    }
}
