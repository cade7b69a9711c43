package com.fenvidor.android.show.action;

import android.view.View;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

/**
 * The slide show's note button: shows or hides the current slide's notes under the slide (note
 * mode, whose own previous and next buttons then go by slide).
 */
public class SlideShowNoteAction extends ShowAction {

    public SlideShowNoteAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        boolean noteMode = !activity.isNoteMode();
        activity.setNoteMode(noteMode);
        View noteView = activity.findViewById(R.id.show_ui_slide_show_note);
        if (noteView != null) {
            noteView.setVisibility(noteMode ? View.VISIBLE : View.GONE);
        }
        activity.updateSlideNote();
        activity.updateNavigationButtons();
        // The presentation on a second display runs only in note mode.
        activity.updateDualScreen(noteMode);
        return false;
    }
}
