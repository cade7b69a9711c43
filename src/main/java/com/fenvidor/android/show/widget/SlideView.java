package com.fenvidor.android.show.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.fenvidor.android.common.widget.track.TrackLayer;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.view.SlideBitmapRenderer;
import com.tf.show.doc.Slide;

import common.image.size.ImageSize;

/**
 * One slide of the open presentation in normal view: the slide drawn at the view's width, its
 * height following the slide's proportions. The view cache creates one a view index.
 */
public class SlideView extends View {

    /** The view index of the first slide, shown before the view indices of the slides are known. */
    public static final int FIRST_SLIDE = 9999;

    public final ShowActivity activity;
    public final int viewIndex;
    /** Pixels a slide (master) unit: the view's width over the slide's width. */
    public float zoom = 1.0F;
    /** The slide drawn at the view's size, kept between draws; dropped to draw the slide again. */
    private Bitmap beforePicture;
    /** While set, drawn in place of the slide (the picture shown before the slide is drawn anew). */
    private Bitmap beforeSlidesPicture;
    /** Layer 0 follows the selected shapes, layer 1 the comments. */
    private final TrackLayer[] trackLayers;
    private final Rect drawRect = new Rect();

    public SlideView(ShowActivity activity, int viewIndex) {
        super(activity);
        this.activity = activity;
        this.viewIndex = viewIndex;
        this.trackLayers = new TrackLayer[]{new TrackLayer(this), new TrackLayer(this)};
    }

    /**
     * The slide of this view: slide 0 for the first-slide view, else the slide whose view index
     * this is; null while no document is open or no slide has it (also once the activity is destroyed).
     */
    public final Slide getSlide() {
        DocumentSession session = this.activity.getSlideState() != null
                ? this.activity.getSlideState().getDocumentHolder().session : null;
        if (session == null || session.getSlideCount() == 0) {
            return null;
        }
        if (this.viewIndex == FIRST_SLIDE) {
            return session.getSlide(0);
        }
        for (int i = 0; i < session.getSlideCount(); i++) {
            if (session.getViewIndex(i) == this.viewIndex) {
                return session.getSlide(i);
            }
        }
        return null;
    }

    public final boolean isLoaded() {
        Slide slide = this.getSlide();
        return slide != null && !slide.empty;
    }

    /**
     * Loads the slide's shapes when they are not loaded yet, and draws the slide anew. With relayout
     * the view also measures itself again (after the slide size changed).
     */
    public final void load(boolean relayout) {
        Slide slide = this.getSlide();
        if (slide != null && slide.empty) {
            slide.load();
        }
        this.beforePicture = null;
        if (relayout) {
            this.requestLayout();
        }
        this.invalidate();
    }

    public final void setBeforePicture(Bitmap picture) {
        this.beforePicture = picture;
    }

    public final void setBeforeSlidesPicture(Bitmap picture) {
        this.beforeSlidesPicture = picture;
        this.invalidate();
    }

    /** The layer of the index (0 shapes, 1 comments), or null for another index. */
    public final TrackLayer getTrackLayer(int index) {
        return index >= 0 && index < this.trackLayers.length ? this.trackLayers[index] : null;
    }

    /**
     * The width the parent gives (the screen's width when it gives none); the height keeps the
     * slide's proportions. Example: a 5760 x 4320 slide at 800 pixels is 600 pixels high, zoom 0.139.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? this.getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        Slide slide = this.getSlide();
        ImageSize paper = slide != null ? slide.getPaperSize() : null;
        if (paper == null || paper.width <= 0) {
            this.setMeasuredDimension(width, width * 3 / 4);
            return;
        }
        this.zoom = (float) width / paper.width;
        this.setMeasuredDimension(width, Math.round(paper.height * this.zoom));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        this.drawRect.set(0, 0, width, height);
        if (this.beforeSlidesPicture != null) {
            canvas.drawBitmap(this.beforeSlidesPicture, null, this.drawRect, null);
            return;
        }
        Bitmap picture = this.beforePicture;
        if (picture == null || picture.getWidth() != width || picture.getHeight() != height) {
            Slide slide = this.getSlide();
            if (slide == null) {
                return;
            }
            picture = this.beforePicture = SlideBitmapRenderer.render(this.activity.createGraphicsHelper(),
                    slide, width, height, this.getResources().getDisplayMetrics().density);
        }
        canvas.drawBitmap(picture, null, this.drawRect, null);
    }

    /** A view taken off the screen drops its picture; it is drawn again when shown. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.beforePicture = null;
    }
}
