package com.fenvidor.android.show.animation;

import android.graphics.Point;
import android.view.View;

import com.tf.show.doc.Slide;
import com.fenvidor.android.show.ShowActivity;

import common.image.size.ImageSize;

/**
 * Where the slide show's slide sits in a screen: fitted whole and centred, as the show view fits
 * it.
 */
public final class SlideShowGeometry {

    private SlideShowGeometry() {
    }

    /**
     * Screen pixels a slide unit: the smaller of the two ratios of the screen to the paper. Example:
     * paper 1000x750 in a 800x800 screen gives 0.8. 0 without a slide or paper size.
     */
    public static float computeZoomFactor(ShowActivity activity, View screen) {
        ImageSize paper = getPaperSize(activity);
        if (paper == null || paper.width <= 0 || paper.height <= 0) {
            return 0.0F;
        }
        return Math.min((float) screen.getWidth() / paper.width, (float) screen.getHeight() / paper.height);
    }

    /** The top left corner of the slide fitted at zoom, centred in the screen. */
    public static Point computeOffset(ShowActivity activity, float zoom, View screen) {
        ImageSize paper = getPaperSize(activity);
        if (paper == null) {
            return new Point(0, 0);
        }
        return new Point(Math.round((screen.getWidth() - paper.width * zoom) / 2.0F),
                Math.round((screen.getHeight() - paper.height * zoom) / 2.0F));
    }

    private static ImageSize getPaperSize(ShowActivity activity) {
        Slide slide = activity.getCurrentSlide();
        return slide != null ? slide.getPaperSize() : null;
    }
}
