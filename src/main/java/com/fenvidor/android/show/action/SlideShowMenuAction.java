package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * The slide show's menu button: brings the hidden slide-show controls back.
 */
public class SlideShowMenuAction extends ShowAction {

    public SlideShowMenuAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        getShowActivity().toggleToolbar();
        return false;
    }
}
