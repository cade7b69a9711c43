package com.fenvidor.android.show.common.view.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;

import com.fenvidor.android.show.common.view.DefaultShowScroller;
import com.fenvidor.android.show.common.view.ZoomableSurfaceView;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.view.SlideBitmapRenderer;
import com.tf.show.doc.Slide;

import common.image.size.ImageSize;

/**
 * Flow mode: all slides one below the other on a surface, scrolled by the flow view scroller (its
 * parent). At the fitting scale a slide fills the width; pinching zooms.
 */
public class FlowSlideView extends ZoomableSurfaceView {

    /** The slide at the top of the view. */
    public int currentPosition;
    private int slideWidth;
    private int slideHeight;
    /** A slide's height and the gap below it. */
    private int pitch;
    private final int gap;
    /** The visible slides drawn at the current scale, by slide index. */
    private final SparseArray<Bitmap> pictures = new SparseArray<>();
    private final Paint paperPaint = new Paint();
    private final Rect drawRect = new Rect();

    public FlowSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gap = Math.round(8 * this.getResources().getDisplayMetrics().density);
        this.paperPaint.setColor(Color.WHITE);
    }

    private DocumentSession getSession() {
        return this.activity.getSlideState() != null ? this.activity.getSlideState().getDocumentHolder().session : null;
    }

    /**
     * Lays the flow out at the scale (pixels a slide unit): the view fills its parent, and the
     * scroller learns the height of all slides. The first layout, and a scale of -1, fit a slide to
     * the width. Example: 3 slides of 5760 x 4320 in a view 736 pixels wide, gap 8: each is 720 x 540,
     * 3 x 548 + 8 = 1652 pixels in all.
     */
    @Override
    public void setScale(float scale) {
        View parent = (View) this.getParent();
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : this.getResources().getDisplayMetrics().widthPixels;
        int height = parent != null && parent.getHeight() > 0 ? parent.getHeight() : this.getResources().getDisplayMetrics().heightPixels;
        this.setMeasuredDimension(width, height);
        DocumentSession session = this.getSession();
        Slide first = session != null && session.getSlideCount() > 0 ? session.getSlide(0) : null;
        if (first == null) {
            return;
        }
        ImageSize paper = first.getPaperSize();
        this.baseScale = (float) (width - 2 * this.gap) / paper.width;
        this.minScale = this.baseScale;
        float current = scale < 0 ? this.baseScale : Math.max(this.minScale, Math.min(scale, this.maxScale));
        this.currentScale = current;
        if (Math.round(paper.width * current) != this.slideWidth) {
            this.clearPictures();
        }
        this.slideWidth = Math.round(paper.width * current);
        this.slideHeight = Math.round(paper.height * current);
        this.pitch = this.slideHeight + this.gap;
        DefaultShowScroller scroller = this.getFlowScroller();
        if (scroller != null) {
            scroller.contentHeight = session.getSlideCount() * this.pitch + this.gap;
        }
        this.requestRedraw();
    }

    /** The scroll position changed: the slide at the top follows it. */
    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        this.currentPosition = this.slideAt(position);
    }

    private int slideAt(int position) {
        DocumentSession session = this.getSession();
        if (this.pitch <= 0 || session == null) {
            return 0;
        }
        return Math.max(0, Math.min(session.getSlideCount() - 1, position / this.pitch));
    }

    /** Shows the number of the slide at the top when scrolling brings another one there. */
    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        int index = this.slideAt(top);
        if (index != this.slideAt(oldTop)) {
            this.activity.showSlideNumber(index);
        }
    }

    /** Scrolls so that the activity's current slide is at the top. */
    @Override
    public void setPositioning() {
        DefaultShowScroller scroller = this.getFlowScroller();
        if (scroller != null && this.activity.getSlideState() != null) {
            scroller.scrollToPosition(this.activity.getSlideState().currentIndex * this.pitch);
        }
    }

    /** Lays out again at the fitting scale, as after the slide size changed. */
    public final void refreshLayout() {
        this.clearPictures();
        this.currentScale = -1.0F;
        this.requestLayout();
        this.requestRedraw();
    }

    /** The drawing thread uses the pictures too. */
    private void clearPictures() {
        synchronized (this.pictures) {
            this.pictures.clear();
        }
    }

    /** Draws now, on the calling thread, when the surface is there. */
    public final void drawImmediately() {
        SurfaceHolder holder = this.getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                this.drawContent(canvas, true);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Draws the slides in sight at the scroll position. A slide is drawn once at the scale and
     * kept while in sight; with complete false (a fling) a slide not drawn yet shows as blank paper.
     */
    @Override
    public void drawContent(Canvas canvas, boolean complete) {
        canvas.drawColor(Color.LTGRAY);
        DocumentSession session = this.getSession();
        if (session == null || this.pitch <= 0) {
            return;
        }
        synchronized (this.pictures) {
            this.drawSlides(canvas, session, complete);
        }
    }

    private void drawSlides(Canvas canvas, DocumentSession session, boolean complete) {
        int top = this.mode;
        int first = this.slideAt(top);
        int last = Math.min(session.getSlideCount() - 1, (top + this.getHeight()) / this.pitch);
        for (int i = this.pictures.size() - 1; i >= 0; i--) {
            int key = this.pictures.keyAt(i);
            if (key < first || key > last) {
                this.pictures.removeAt(i);
            }
        }
        int left = (this.getWidth() - this.slideWidth) / 2;
        for (int i = first; i <= last; i++) {
            int y = this.gap + i * this.pitch - top;
            this.drawRect.set(left, y, left + this.slideWidth, y + this.slideHeight);
            Bitmap picture = this.pictures.get(i);
            Slide slide = session.getSlide(i);
            if (picture == null && complete && slide != null) {
                picture = SlideBitmapRenderer.render(this.activity.createGraphicsHelper(), slide,
                        this.slideWidth, this.slideHeight, this.getResources().getDisplayMetrics().density);
                this.pictures.put(i, picture);
            }
            if (picture != null) {
                canvas.drawBitmap(picture, null, this.drawRect, null);
            } else {
                canvas.drawRect(this.drawRect, this.paperPaint);
            }
        }
    }
}
