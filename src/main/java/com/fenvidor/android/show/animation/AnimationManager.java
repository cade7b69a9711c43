package com.fenvidor.android.show.animation;

import com.lordedor.show.animation.SlideShowView;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.SlideShowController;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.widget.adapter.SlideAdapter;

/**
 * Runs the slide show on the show view: starts it on the current slide, pauses and resumes it
 * with the activity, fits it to a turned screen and stops it.
 */
public class AnimationManager {
    public final ShowActivity activity;
    /** Whether the document's search (opened with a search key) found any text. */
    public boolean hasSearchResults;

    public AnimationManager(ShowActivity activity) {
        this.activity = activity;
    }

    public final SlideShowView getSlideShowView() {
        return (SlideShowView) this.activity.findViewById(R.id.show_drawable_native_slide_view);
    }

    /** The slide show's presenter while the show runs, else null. */
    public final SlideShowController getPresenter() {
        return AnimationState.isRunning() ? this.activity.getSlideShowController() : null;
    }

    /** Shows the current slide in the show view, and closes the spinner that preparing showed. */
    public final void start() {
        AnimationState.setRunning(true);
        SlideShowView view = this.getSlideShowView();
        if (view != null && view.getAdapter() == null) {
            view.setAdapter(new SlideAdapter(this.activity));
        }
        this.activity.getSlideShowController().showCurrentSlide();
        if (view != null) {
            // A show stopped before left the view paused.
            view.setPause(false);
        }
        this.activity.dismissProcessingDialog();
    }

    public final void stop() {
        AnimationState.setRunning(false);
        SlideShowView view = this.getSlideShowView();
        if (view != null) {
            view.setPause(true);
            this.stopRendering(view);
        }
        this.activity.getSlideShowController().exitDrawingMode();
    }

    public final void pause() {
        SlideShowView view = this.getSlideShowView();
        if (view != null) {
            view.setPause(true);
        }
    }

    public final void resume() {
        SlideShowView view = this.getSlideShowView();
        if (view != null) {
            view.setPause(false);
        }
    }

    /** The show view fits the slide to the turned screen. */
    public final void onOrientationChanged(int orientation) {
        SlideShowView view = this.getSlideShowView();
        if (view != null) {
            view.fitToView();
        }
    }

    public final void release() {
        SlideShowView view = this.getSlideShowView();
        if (view != null) {
            this.stopRendering(view);
        }
        AnimationState.setRunning(false);
    }

    /** Ends the view's render thread; the next start draws its slide anew. */
    private void stopRendering(SlideShowView view) {
        if (view.renderThread != null) {
            view.renderThread.setRunning(false);
            view.renderThread = null;
        }
        view.currentSlideId = -1;
    }
}
