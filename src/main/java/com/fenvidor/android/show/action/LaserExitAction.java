package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * Puts the laser pointer away: the laser toolbar goes, touches change slides again.
 */
public class LaserExitAction extends ShowAction {

    public LaserExitAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        getShowActivity().getSlideShowController().exitDrawingMode();
        return false;
    }
}
