package com.fenvidor.android.show.widget.adapter;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.ShowUtils;
import com.fenvidor.android.show.doc.DocumentSession;

import common.image.size.ImageSize;

/**
 * The size of the open presentation's slides for the slide-show view: in screen pixels, and how
 * many screen pixels make one pixel of the slide's own picture.
 */
public class SlideAdapter {

    /** Master units of the slide size in an inch. */
    private static final float UNITS_PER_INCH = 576f;

    public final ShowActivity activity;

    public SlideAdapter(ShowActivity activity) {
        this.activity = activity;
    }

    private ImageSize getPaperSize() {
        DocumentSession session = this.activity.getSlideState().getDocumentHolder().session;
        return session != null && session.getSlideCount() > 0 ? session.getSlide(0).getPaperSize() : null;
    }

    /** The slide's width at the screen's resolution; 0 before a slide is read. */
    public int getWidth() {
        ImageSize paper = this.getPaperSize();
        return paper != null ? Math.round(paper.width / UNITS_PER_INCH * this.activity.getResources().getDisplayMetrics().xdpi) : 0;
    }

    public int getHeight() {
        ImageSize paper = this.getPaperSize();
        return paper != null ? Math.round(paper.height / UNITS_PER_INCH * this.activity.getResources().getDisplayMetrics().ydpi) : 0;
    }

    /**
     * Screen pixels a pixel of the slide's picture (which the show draws the paper size into, as
     * twips): 1 before a slide is read.
     */
    public float getPixelRatio() {
        ImageSize paper = this.getPaperSize();
        if (paper == null || paper.width <= 0) {
            return 1.0F;
        }
        return this.getWidth() / ShowUtils.twipsToPixels(paper.width);
    }
}
