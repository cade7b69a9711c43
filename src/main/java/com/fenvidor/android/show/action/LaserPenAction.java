package com.fenvidor.android.show.action;

import com.lordedor.show.animation.SlideShowView;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * Takes up the laser pointer (pen type 6): touches on the show view move the pointer instead of
 * changing slides, and the laser toolbar replaces the slide-show controls.
 */
public class LaserPenAction extends ShowAction {

    public LaserPenAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        activity.getSlideShowController().getPenManager().setPenType(6);
        SlideShowView view = activity.getSlideShowView();
        if (view != null) {
            view.interactive = true;
        }
        activity.cancelAutoHide();
        // The slide show's tool 2: toggleToolbar hides the controls and shows the laser toolbar.
        activity.getDisplayState().mode = 2;
        activity.toggleToolbar();
        return false;
    }
}
