/*
 * Wipes the pen strokes by emptying the pen manager's shape list in place, so the list object
 * itself is kept.
 */
package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.notepad.PenManager;

/**
 * The slide show's eraser: wipes the pen strokes drawn on the current slide.
 */
public class SlideShowRazerAction extends ShowAction {

    public SlideShowRazerAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        PenManager pen = activity.getSlideShowController().getPenManager();
        // Without a list there is nothing to wipe. The clear runs while holding the list's
        // monitor, so it cannot interleave with another thread synchronized on the same list.
        if (pen.shapes != null) {
            synchronized (pen.shapes) {
                pen.shapes.clear();
            }
        }
        return false;
    }
}
