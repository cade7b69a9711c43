/*
 * Holds one animated image: its drawable, layout bounds and animation state (filter, transition,
 * preset class, progress, path), plus a matrix that places the image. The matrix is built lazily
 * by getMatrix from the bounds. getTransformedBounds, getScaledBounds, setTranslation and
 * getCenter read the matrix field directly, so they return null or do nothing until bounds are set
 * and getMatrix has run. markShown records which indices have appeared, and reset clears the
 * object for reuse.
 */
package com.lordedor.show.animation;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;

final public class AnimationBitmap
{
    // 애니메이션이 적용되어야 할 이미지원본
    public Drawable drawable = null;
    // 이미지가 표시될 bound - matrix로 이미지에 적용될 transform을 계산하기 위해 필요함.
    public RectF bounds = null;

    // 이미지에 transform을 적용한 Matrix
    private Matrix matrix = null;
    // 오브젝트가 애니메이션에 사용중인 필터 - default 값은 none
    public AnimationBitmap$AnimFilter filter = AnimationBitmap$AnimFilter.None;
    // 오브젝트가 애니메이션에 사용중인 트랜지션 - default 값은 none
    public AnimationBitmap$AnimTransition transition = AnimationBitmap$AnimTransition.None;
    // 오브젝트가 애니메이션에 사용중인 preset class - default 값은 none
    public AnimationBitmap$AnimPresetClass presetClass = AnimationBitmap$AnimPresetClass.None;
    // 오브젝트가 애니메이션에 적용되어야 하는 progress
    public double progress = 0.0;
    // 오브젝트의 path 애니메이션용
    public Path path = null;
    private Boolean visible = Boolean.TRUE;
    // index별로 이미 나왔는지 아닌지 표시.
    private SparseBooleanArray usedIndices = null;

    public float scale = 1.0f;

    public final AnimationBitmap$AnimFilter getFilter() { return filter; }

    public final double getProgress() { return progress; }

    // matrix의 translate/scale을 bounds에 적용한 영역
    public final RectF getTransformedBounds()
    {
        // Only the translate and scale entries are read, so any rotation or skew in the matrix is
        // ignored. Example: bounds 100x50, scale 2, translate (10,20) gives (10,20,210,120).
        float[] tMatrixValues = null;
        RectF rect = null;

        if(matrix != null && bounds != null) {
            tMatrixValues = new float[9];
            matrix.getValues(tMatrixValues);
            rect = new RectF(
                    tMatrixValues[Matrix.MTRANS_X],
                    tMatrixValues[Matrix.MTRANS_Y],
                    bounds.width() * tMatrixValues[Matrix.MSCALE_X] + tMatrixValues[Matrix.MTRANS_X],
                    bounds.height() * tMatrixValues[Matrix.MSCALE_Y] + tMatrixValues[Matrix.MTRANS_Y]
            );
        }
        return rect;
    }

    // bounds를 aScale만큼 중심 기준으로 축소/확대한 영역
    public final RectF getScaledBounds(float aScale) {
        // The matrix scale is not used here, only its translation. Example: width 100 and aScale
        // 0.5 give width 50 and offsetX 25, so left is transX+25.
        float[] tMatrixValues = null;
        RectF rect = null;

        if(matrix != null && bounds != null) {
            tMatrixValues = new float[9];
            matrix.getValues(tMatrixValues);
            float width = bounds.width() * aScale;
            float height = bounds.height() * aScale;
            float offsetX = (bounds.width() - width) / 2;
            float offsetY = (bounds.height() - height) / 2;
            rect = new RectF(
                    tMatrixValues[Matrix.MTRANS_X] + offsetX,
                    tMatrixValues[Matrix.MTRANS_Y] + offsetY,
                    width + (tMatrixValues[Matrix.MTRANS_X] + offsetX),
                    height + (tMatrixValues[Matrix.MTRANS_Y] + offsetY)
            );
        }
        return rect;
    }

    public final Matrix getMatrix() {
        // The matrix is created once, translated to the bounds' top-left corner. While bounds is
        // null this returns null and creates nothing.
        if(matrix == null) {
            if(bounds != null) {
                matrix = new Matrix();
                matrix.postTranslate(bounds.left, bounds.top);
            }
        }
        return matrix;
    }

    // index가 이미 나왔으면 TRUE, 처음이면 표시 후 FALSE 반환
    public final Boolean markShown(int index)
    {
        Boolean b = null;
        if( usedIndices == null ) {
            usedIndices = new SparseBooleanArray();
            usedIndices.put(index, true);
            return Boolean.FALSE;
        }

        // SparseBooleanArray.get(int) returns a primitive false for absent keys, so the boxed
        // value is never null here.
        b = usedIndices.get(index);
        if(b != null && b) {
            return Boolean.TRUE;
        }
        usedIndices.put(index, true);
        return false;
    }

    public final void setTranslation(Matrix aMatrix, PointF aPoint) {
        // Copies every value of this object's matrix into aMatrix, with the translation replaced
        // by aPoint. This object's own matrix is left unchanged.
        float[] tMatrixValues = null;
        if(matrix != null && bounds != null) {
            tMatrixValues = new float[9];
            matrix.getValues(tMatrixValues);
            tMatrixValues[Matrix.MTRANS_X] = aPoint.x;
            tMatrixValues[Matrix.MTRANS_Y] = aPoint.y;
            aMatrix.setValues(tMatrixValues);
        }
    }

    public final void setPath(Path aPath) {
        path = aPath;
    }

    public final void reset()
    {
        // presetClass, scale and visible keep their current values.
        bounds = null;
        matrix = null;
        filter = AnimationBitmap$AnimFilter.None;
        transition = AnimationBitmap$AnimTransition.None;
        progress = 0.0;
        path = null;
        if( drawable != null ) {
            if(drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // Recycling frees the bitmap's pixels, so any other holder of the same Bitmap can
                // no longer draw it.
                bitmapDrawable.getBitmap().recycle();
            }
            drawable = null;
        }
        usedIndices = null;
    }

    public final PointF getCenter(){
        if(matrix == null || bounds == null) {
            return null;
        }
        // Not null here, because the guard above matches the condition under which
        // getTransformedBounds builds a rect.
        RectF rect = getTransformedBounds();
        return new PointF((rect.right - rect.left)/2 + rect.left, (rect.bottom - rect.top)/2 + rect.top);
    }

    public final void clearIndices() {
        // Keeps the array allocated, but afterwards markShown returns FALSE again the first time
        // it sees each index.
        if(usedIndices != null) {
            usedIndices.clear();
        }
    }
}
