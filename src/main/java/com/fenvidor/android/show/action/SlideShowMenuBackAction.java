package com.fenvidor.android.show.action;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.widget.SlideShowToolbar;

/**
 * The back button of the slide-show controls and of the laser toolbar: hides them and shows the
 * menu button that brings them back.
 */
public class SlideShowMenuBackAction extends ShowAction {

    public SlideShowMenuBackAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        activity.cancelAutoHide();
        LinearLayout controls = activity.getSlideShowControls();
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
        SlideShowToolbar toolbar = activity.getSlideShowToolbar();
        if (toolbar != null) {
            toolbar.root.setVisibility(View.GONE);
        }
        activity.setMenuButtonVisibility(View.VISIBLE);
        return false;
    }
}
