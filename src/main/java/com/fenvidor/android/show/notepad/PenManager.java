package com.fenvidor.android.show.notepad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.fenvidor.android.show.ShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pen and the laser pointer of the slide show. Pen type 0 is off, 6 the laser pointer (a dot
 * that follows the finger), any other type a pen whose strokes stay on their slide. Coordinates
 * are relative to bounds, the slide's area in the show view.
 */
public class PenManager {

    public static final int PEN_NONE = 0;
    public static final int PEN_LASER = 6;

    public final ShowActivity activity;
    private int penType = PEN_NONE;
    public Rect bounds;
    /** The strokes of each slide, by slide index. */
    public final SparseArray<List<PenShape>> pageShapes = new SparseArray<>();
    /** The strokes of the slide shown; null before one is drawn on it. */
    public List<PenShape> shapes;
    public int page = -1;
    public float pointerX = -1;
    public float pointerY = -1;
    public float pointerRadius;
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int strokeColor = Color.RED;
    public float strokeWidth;
    /** The stroke being drawn. */
    public final ActivePath activePath = new ActivePath();

    /** Moves the pointer, or draws a stroke, as the pen type says; false when the pen is off. */
    public final View.OnTouchListener touchHandler = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean handled = PenManager.this.onTouch(event);
            if (handled) {
                view.invalidate();
            }
            return handled;
        }
    };

    public PenManager(ShowActivity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        this.pointerRadius = 8 * density;
        this.strokeWidth = 3 * density;
        this.pointerPaint.setColor(Color.RED);
        this.activePath.paint.setStrokeWidth(this.strokeWidth);
    }

    public final int getPenType() {
        return this.penType;
    }

    /** Changing the pen drops the pointer and a stroke not finished. */
    public final void setPenType(int penType) {
        this.penType = penType;
        this.pointerX = -1;
        this.pointerY = -1;
        this.activePath.points.clear();
    }

    /** The slide of the index is shown: its strokes are the ones drawn. */
    public final void setPage(int index) {
        this.page = index;
        this.shapes = this.pageShapes.get(index);
    }

    final boolean onTouch(MotionEvent event) {
        if (this.penType == PEN_NONE) {
            return false;
        }
        float x = event.getX() - (this.bounds != null ? this.bounds.left : 0);
        float y = event.getY() - (this.bounds != null ? this.bounds.top : 0);
        int action = event.getActionMasked();
        if (this.penType == PEN_LASER) {
            boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            this.pointerX = up ? -1 : x;
            this.pointerY = up ? -1 : y;
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            this.activePath.points.clear();
        }
        this.activePath.points.add(new PointF(x, y));
        if (action == MotionEvent.ACTION_UP) {
            this.finishStroke();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            this.activePath.points.clear();
        }
        return true;
    }

    /** The stroke becomes a pen shape of the slide shown. */
    private void finishStroke() {
        List<PointF> points = this.activePath.points;
        PenShape shape = new PenShape(null, null, this.strokeColor, this.strokeWidth);
        shape.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            shape.lineTo(points.get(i).x, points.get(i).y);
        }
        // A tap leaves a dot.
        shape.showDot = points.size() == 1;
        shape.pointX = points.get(0).x;
        shape.pointY = points.get(0).y;
        if (this.shapes == null) {
            this.shapes = new ArrayList<>();
            this.pageShapes.put(this.page >= 0 ? this.page : this.activity.getSlideState().currentIndex, this.shapes);
        }
        synchronized (this.shapes) {
            this.shapes.add(shape);
        }
        points.clear();
    }

    /** A stroke while it is drawn: its points joined by lines. */
    public static final class ActivePath {

        public final List<PointF> points = new ArrayList<>();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ActivePath() {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setColor(Color.RED);
        }

        public void draw(Canvas canvas) {
            this.path.rewind();
            for (int i = 0; i < this.points.size(); i++) {
                PointF point = this.points.get(i);
                if (i == 0) {
                    this.path.moveTo(point.x, point.y);
                } else {
                    this.path.lineTo(point.x, point.y);
                }
            }
            canvas.drawPath(this.path, this.paint);
        }
    }
}
