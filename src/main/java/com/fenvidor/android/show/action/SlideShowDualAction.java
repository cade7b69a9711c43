package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * The slide show's presenter button: shows the slides on the selected second display while this
 * screen keeps the notes (note mode), or ends that presentation.
 */
public class SlideShowDualAction extends ShowAction {

    public SlideShowDualAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        boolean present = activity.dualPresentation == null;
        if (present) {
            activity.setNoteMode(true);
            activity.updateSlideNote();
        }
        activity.updateDualScreen(present);
        return false;
    }
}
