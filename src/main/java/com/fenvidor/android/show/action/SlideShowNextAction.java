package com.fenvidor.android.show.action;

import com.lordedor.show.animation.SlideShowView;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * The slide show's next button and keys: the show view goes on to the next shown slide (or steps
 * the current slide's animation, or leaves the drawing mode).
 */
public class SlideShowNextAction extends ShowAction {

    public SlideShowNextAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        SlideShowView view = getShowActivity().getSlideShowView();
        if (view != null) {
            view.next();
        }
        // Moving between slides changes none of them.
        return false;
    }
}
