// Stand-in for an outside drawing-pad view library (served by no registry): a view that draws the
// user's finger strokes into a bitmap, with the pen colour and size set through its brush settings.
package com.dalnono.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnono.drawingview.brushes.BrushSettings;

public class DrawingView extends View {
    private final BrushSettings brushSettings = new BrushSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    /** What has been drawn so far, on the canvas that draws into it; null before the view has a size. */
    public Bitmap mDrawingBitmap;
    public Canvas mCanvas;
    /** True once the pad has been wiped and nothing has been drawn since. */
    public boolean mCleared = true;
    public ActionStack mActionStack = new ActionStack();

    public DrawingView(Context context) { this(context, null); }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public BrushSettings getBrushSettings() { return brushSettings; }

    /** What has been drawn so far, or null before the view has a size. */
    public Bitmap getDrawingBitmap() { return mDrawingBitmap; }

    public void clear() {
        if (mDrawingBitmap != null) mDrawingBitmap.eraseColor(Color.TRANSPARENT);
        mCleared = true;
        invalidate();
    }

    /** A copy of the strokes on a transparent ground, or null before the view has a size. */
    public Bitmap exportDrawingWithoutBackground() {
        return mDrawingBitmap == null ? null : mDrawingBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mDrawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mDrawingBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) return false;
        paint.setColor(brushSettings.getSelectedPenColor());
        paint.setStrokeWidth(Math.max(1f, brushSettings.getSelectedBrushSize() * getWidth() / 4f));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke.reset();
                stroke.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                stroke.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                stroke.lineTo(event.getX(), event.getY());
                mCanvas.drawPath(stroke, paint);
                mCleared = false;
                stroke.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas target) {
        super.onDraw(target);
        if (mDrawingBitmap != null) target.drawBitmap(mDrawingBitmap, 0f, 0f, null);
        target.drawPath(stroke, paint);
    }
}
