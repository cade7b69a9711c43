package com.fenvidor.android.show;

import android.view.View;
import android.widget.FrameLayout;

import com.lordedor.show.animation.SlideShowView;
import com.tf.show.doc.Slide;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.notepad.NotepadView;
import com.fenvidor.android.show.notepad.PenManager;
import com.fenvidor.android.show.widget.SlideShowToolbar;

/**
 * The viewer's zoom over the shown slide, and the slide show's current slide: the actions move the
 * slide state, then the controller shows the slide it has come to.
 */
public class SlideShowController {
    public static final float MIN_SCALE = 0.225F;
    public static final float MAX_SCALE = 5.0F;

    public final ShowActivity activity;
    public final Zoom zoom = new Zoom();
    /** The id of the slide that the slide show shows; -1 before the show starts. */
    public int currentSlideId = -1;
    private PenManager penManager;

    /** The scale of the shown slide; 1 fits it to the screen. */
    public static final class Zoom {
        public float scale = 1.0F;

        public void reset() {
            this.scale = 1.0F;
        }
    }

    public SlideShowController(ShowActivity activity) {
        this.activity = activity;
    }

    public final boolean isZoomed() {
        return this.zoom.scale != 1.0F;
    }

    public final float getScale() {
        return this.zoom.scale;
    }

    public final void resetZoom() {
        this.setZoom(1.0F);
    }

    /**
     * Scales the shown slide about its top left corner, within 0.225 and 5 (the slide views' own
     * bounds), and shows the percent when the scale changes.
     */
    public final void setZoom(float scale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        boolean changed = scale != this.zoom.scale;
        this.zoom.scale = scale;
        FrameLayout screen = this.activity.screenLayout;
        if (screen != null) {
            View view = screen.getChildAt(0);
            if (view != null) {
                view.setPivotX(0.0F);
                view.setPivotY(0.0F);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
        if (changed) {
            this.activity.showZoomPercent(scale, 1.0F);
        }
    }

    /** The scroller that holds the screen layout. */
    public final FrameLayout getContainer() {
        return (FrameLayout) this.activity.findViewById(R.id.show_ui_screen_scroller);
    }

    /** The pen and laser pointer of the slide show, with the strokes drawn on each slide. */
    public final PenManager getPenManager() {
        if (this.penManager == null) {
            this.penManager = new PenManager(this.activity);
        }
        return this.penManager;
    }

    /** The presenter's notepad: the notes that the slide show's controls open. */
    public final NotepadView getNotepad() {
        return this.activity.getNotepadView();
    }

    /** A pen or the laser pointer is on: touches draw instead of changing slides. */
    public final boolean isDrawingMode() {
        return this.penManager != null && this.penManager.getPenType() != 0;
    }

    /** Puts the pen away: touches change slides again and the slide-show menu button returns. */
    public final void exitDrawingMode() {
        if (this.penManager != null) {
            this.penManager.setPenType(0);
        }
        this.activity.getDisplayState().mode = 0;
        SlideShowView view = this.activity.getSlideShowView();
        if (view != null) {
            view.interactive = false;
        }
        SlideShowToolbar toolbar = this.activity.getSlideShowToolbar();
        if (toolbar != null) {
            toolbar.root.setVisibility(View.GONE);
        }
        this.activity.setMenuButtonVisibility(View.VISIBLE);
    }

    /** Shows the slide that the slide state has moved forward to. */
    public final void showNextSlide() {
        this.showCurrentSlide();
    }

    /** Shows the slide that the slide state has moved back to. */
    public final void showPreviousSlide() {
        this.showCurrentSlide();
    }

    /**
     * Shows the slide state's current slide in the slide show: the show view draws it, and its
     * note and the navigation buttons follow (the slide state's move tells the number).
     */
    public final void showCurrentSlide() {
        Slide slide = this.activity.getCurrentSlide();
        if (slide == null) {
            return;
        }
        this.currentSlideId = slide.slideId;
        this.getPenManager().setPage(this.activity.getSlideState().currentIndex);
        SlideShowView view = this.activity.getSlideShowView();
        if (view != null) {
            view.startSlideShow();
        }
        this.activity.updateSlideNote();
        if (this.activity.getSlideShowControls() != null && this.activity.getSlideShowToolbar() != null) {
            this.activity.updateNavigationButtons();
        }
    }
}
