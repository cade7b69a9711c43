package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * Plays the slide show from the current slide; nothing happens while it already plays.
 */
public class SlideShowPlayAction extends ShowAction {

    public SlideShowPlayAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        if (!activity.getDisplayState().isSlideShowMode()) {
            activity.prepareSlideShow();
        }
        return false;
    }
}
