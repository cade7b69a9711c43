/*
 * Draws and drives a drag thumb for a scrolling view. The owner calls update with the sizes and
 * scroll position, draw paints the thumb, and onTouch turns drags on the thumb into scrollTo
 * calls. Update must run before touches, because onTouch reads the sizes and the thumb rectangle
 * it stores. With no scrollable height the thumb is neither drawn nor grabbed.
 */
package com.fenvidor.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A thumb at the right edge (the left one in right-to-left layouts) of a scrolling view: it shows
 * where the view stands and drags it.
 */
public class FastScroller {
    private final View view;
    private final boolean rtl;
    private final float thumbWidth;
    private final float thumbHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private int viewHeight;
    private int scrollHeight;
    /**
     * Keeps the horizontal scroll so that a drag changes only the vertical position.
     */
    private int scrollX;
    private boolean dragging;

    public FastScroller(Context context, View view, boolean rtl) {
        this.view = view;
        this.rtl = rtl;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 8 * density;
        thumbHeight = 48 * density;
        paint.setColor(Color.argb(160, 96, 96, 96));
    }

    /** Places the thumb for the view's height, the scrollable height and the scroll position. */
    public void update(int viewHeight, int scrollHeight, int scrollX, int scrollY) {
        this.viewHeight = viewHeight;
        this.scrollHeight = scrollHeight;
        this.scrollX = scrollX;
        // Maps scrollY in the range 0 to scrollHeight onto a thumb top from 0 to viewHeight minus
        // thumbHeight; for example, viewHeight 1000, thumb 96 and scrollY at half of scrollHeight
        // give a top of 452.
        float top = scrollHeight <= 0 ? 0 : (viewHeight - thumbHeight) * scrollY / scrollHeight;
        float left = rtl ? 0 : view.getWidth() - thumbWidth;
        thumb.set(left, top, left + thumbWidth, top + thumbHeight);
    }

    public void draw(Canvas canvas) {
        if (scrollHeight > 0) {
            canvas.drawRect(thumb, paint);
        }
    }

    /** True when the event belongs to the thumb. */
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = scrollHeight > 0 && thumb.contains(event.getX(), event.getY());
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float range = viewHeight - thumbHeight;
                    // Centres the thumb on the finger, clamped to the track, which inverts update:
                    // at density 2 in a 1000-pixel view, a touch at 500 gives a top of 452 out of
                    // 904 and scrolls to half of scrollHeight.
                    float top = Math.max(0, Math.min(range, event.getY() - thumbHeight / 2));
                    view.scrollTo(scrollX, range <= 0 ? 0 : Math.round(scrollHeight * top / range));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return dragging;
        }
    }
}
