package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.fenvidor.android.common.widget.event.WidgetEventListener;

/**
 * Scrolls its content view (its first child, a ZoomCallback) up and down by drags, flings and the
 * up/down keys, and zooms it by pinching. The content draws itself at the position it is told.
 */
public class DefaultShowScroller extends FrameLayout {

    public final OverScroller scroller;
    /** True while the last scroll came from a key rather than a touch. */
    public boolean scrollByKey;
    /** The scroll position (pixels from the content's top). */
    public int position;
    /** The content's full height in pixels; the content sets it when it lays itself out. */
    public int contentHeight;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public DefaultShowScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                DefaultShowScroller.this.stopFling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
                DefaultShowScroller.this.setScrollByKey(false);
                DefaultShowScroller.this.scrollToPosition(DefaultShowScroller.this.position + Math.round(distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
                DefaultShowScroller.this.fling(-Math.round(velocityY));
                return true;
            }
        });
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return DefaultShowScroller.this.zoomBy(detector.getScaleFactor());
            }
        });
        this.setFocusable(true);
    }

    /** The view this scroller moves, or null before it has one. */
    public final View getContent() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    public void setScrollByKey(boolean scrollByKey) {
        this.scrollByKey = scrollByKey;
    }

    public final int getMaxPosition() {
        return Math.max(0, this.contentHeight - this.getHeight());
    }

    /**
     * Moves to the position (kept within the content), and has the content follow and draw again.
     */
    public void scrollToPosition(int position) {
        int old = this.position;
        this.position = Math.max(0, Math.min(position, this.getMaxPosition()));
        View content = this.getContent();
        if (content instanceof ZoomCallback) {
            ((ZoomCallback) content).setPosition(this.position);
            ((ZoomCallback) content).requestRedraw();
        }
        if (content instanceof WidgetEventListener && old != this.position) {
            ((WidgetEventListener) content).onScrollChanged(0, this.position, 0, old);
        }
    }

    /** Starts a fling; the content's scroll task steps it (a content that draws on a surface). */
    public final void fling(int velocity) {
        View content = this.getContent();
        if (content instanceof ZoomableSurfaceView) {
            this.scroller.fling(0, this.position, 0, velocity, 0, 0, 0, this.getMaxPosition());
            content.postOnAnimation(ZoomableSurfaceView.getScrollTask((ZoomableSurfaceView) content));
        }
    }

    /** Ends a running fling where it is; the content drops the draw pending for it. */
    public final void stopFling() {
        if (!this.scroller.isFinished()) {
            this.scroller.forceFinished(true);
            View content = this.getContent();
            if (content instanceof ZoomCallback) {
                ((ZoomCallback) content).cancelRedraw(this.scroller.getCurrX(), this.scroller.getCurrY());
            }
        }
    }

    /**
     * Multiplies the scale of a zoomable content by the factor (within its limits); its zoom task
     * then shows the zoom and lays it out.
     */
    public boolean zoomBy(float factor) {
        View content = this.getContent();
        if (content instanceof ZoomableSurfaceView) {
            ZoomableSurfaceView view = (ZoomableSurfaceView) content;
            float scale = view.getCurrentScale();
            if (view.clampScale(scale * factor) != scale) {
                view.post(ZoomableSurfaceView.getZoomTask(view));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Up and down move by a tenth of the view's height. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int step = this.getHeight() / 10;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            this.setScrollByKey(true);
            this.scrollToPosition(this.position + (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? step : -step));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
