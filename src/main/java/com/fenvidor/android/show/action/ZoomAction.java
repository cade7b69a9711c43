package com.fenvidor.android.show.action;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.SlideShowController;

/**
 * Zooms the shown slide to twice its fitted size, or back to the fitted size when it is zoomed.
 */
public class ZoomAction extends ShowAction {

    public ZoomAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        SlideShowController controller = getShowActivity().getSlideShowController();
        if (controller.isZoomed()) {
            controller.resetZoom();
        } else {
            controller.setZoom(2.0F);
        }
        return false;
    }
}
