package com.fenvidor.android.show.action;

import com.lordedor.show.animation.SlideShowView;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * The slide show's previous button and keys: the show view goes back to the previous shown slide
 * (or leaves the drawing mode).
 */
public class SlideShowPrevAction extends ShowAction {

    public SlideShowPrevAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        SlideShowView view = getShowActivity().getSlideShowView();
        if (view != null) {
            view.goBack();
        }
        // Moving between slides changes none of them.
        return false;
    }
}
