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

public class DrawingView extends View {
    /** The pen: its colour, and its size as a fraction of the view's width. */
    public class BrushSettings {
        private int selectedBrush;
        private float selectedBrushSize = 0.05f;
        private int selectedPenColor = Color.BLACK;

        public int getSelectedBrush() { return selectedBrush; }
        public void setSelectedBrush(int brush) { selectedBrush = brush; }
        public float getSelectedBrushSize() { return selectedBrushSize; }
        public void setSelectedBrushSize(float size) { selectedBrushSize = size; }
        public int getSelectedPenColor() { return selectedPenColor; }
        public void setSelectedPenColor(int color) { selectedPenColor = color; }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    private Bitmap drawingBitmap;
    private Canvas canvas;

    public DrawingView(Context context) { this(context, null); }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public BrushSettings getBrushSettings() { return brushSettings; }

    /** What has been drawn so far, or null before the view has a size. */
    public Bitmap getDrawingBitmap() { return drawingBitmap; }

    public void clear() {
        if (drawingBitmap != null) drawingBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /** A copy of the strokes on a transparent ground, or null before the view has a size. */
    public Bitmap exportDrawingWithoutBackground() {
        return drawingBitmap == null ? null : drawingBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(drawingBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) return false;
        paint.setColor(brushSettings.selectedPenColor);
        paint.setStrokeWidth(Math.max(1f, brushSettings.selectedBrushSize * getWidth() / 4f));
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
                canvas.drawPath(stroke, paint);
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
        if (drawingBitmap != null) target.drawBitmap(drawingBitmap, 0f, 0f, null);
        target.drawPath(stroke, paint);
    }
}
