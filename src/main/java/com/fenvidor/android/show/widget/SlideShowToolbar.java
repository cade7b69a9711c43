/*
 * Builds a horizontal strip of five image buttons in code, each with a platform icon and a content
 * description, and keeps each button in a final field for the caller to wire. The strip is laid
 * over the top centre of the slide-show screen when that view is a FrameLayout; otherwise it is
 * added to the activity's content at wrap-content size.
 */
package com.fenvidor.android.show.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

/**
 * The laser-pointer toolbar of the slide show: back to the menu, previous, next, the laser pen
 * and leaving the laser. Built in code over the slide-show screen, at its top.
 */
public class SlideShowToolbar {

    public final LinearLayout root;
    public final ImageButton menuBackButton;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final ImageButton laserPenButton;
    public final ImageButton laserExitButton;

    public SlideShowToolbar(ShowActivity activity) {
        this.root = new LinearLayout(activity);
        this.root.setOrientation(LinearLayout.HORIZONTAL);
        // The colour is ARGB with alpha 0xC0 out of 0xFF, so the dark strip is partly see-through.
        this.root.setBackgroundColor(0xC0303030);
        // The order of these calls is the buttons' left-to-right order; root must be built first,
        // because addButton adds to it.
        this.menuBackButton = this.addButton(activity, android.R.drawable.ic_menu_revert, "Menu");
        this.prevButton = this.addButton(activity, android.R.drawable.ic_media_previous, "Previous");
        this.nextButton = this.addButton(activity, android.R.drawable.ic_media_next, "Next");
        this.laserPenButton = this.addButton(activity, android.R.drawable.ic_menu_edit, "Laser pen");
        this.laserExitButton = this.addButton(activity, android.R.drawable.ic_menu_close_clear_cancel, "Exit laser");
        View screen = activity.findViewById(R.id.show_ui_slide_show);
        if (screen instanceof FrameLayout) {
            ((FrameLayout) screen).addView(this.root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        } else {
            // This branch is also taken when no view has that id, since null fails instanceof;
            // these params carry no gravity.
            activity.addContentView(this.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private ImageButton addButton(ShowActivity activity, int image, String description) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(image);
        button.setContentDescription(description);
        this.root.addView(button);
        return button;
    }
}
