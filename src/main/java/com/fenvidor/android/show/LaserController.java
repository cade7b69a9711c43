package com.fenvidor.android.show;

import com.fenvidor.android.common.app.ActionParams;
import com.fenvidor.android.show.common.R;

/**
 * Drives the slide show from the device's rear touch panel and its taps, while the presenter
 * holds the pointer: a fling up or left goes to the next slide, down or right to the previous
 * one, and a tap shows or hides the slide-show controls.
 */
public class LaserController {

    public final ShowActivity activity;

    public LaserController(ShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Gesture codes: 1 fling up, 2 down, 3 left, 4 right, 5 a tap. True when the slide show took
     * the gesture; outside the slide show none is taken.
     */
    public boolean handleGesture(int gesture) {
        DisplayState state = this.activity.getDisplayState();
        if (state == null || !state.isSlideShowMode()) {
            return false;
        }
        switch (gesture) {
            case 1:
            case 3:
                this.activity.getAction(R.id.show_action_slideshow_next).action(new ActionParams());
                return true;
            case 2:
            case 4:
                this.activity.getAction(R.id.show_action_slideshow_prev).action(new ActionParams());
                return true;
            case 5:
                this.activity.toggleToolbar();
                return true;
            default:
                return false;
        }
    }
}
