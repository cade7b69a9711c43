package com.fenvidor.android.show.widget;

import com.fenvidor.android.show.ShowActivity;

/**
 * The slide show's menu of the activity, made on first use: its commands are the slide-show
 * actions, at most maxItems of them shown at once.
 */
public class SlideShowMenu {

    public final ShowActivity activity;
    public final int maxItems;

    public SlideShowMenu(ShowActivity activity, int maxItems) {
        this.activity = activity;
        this.maxItems = maxItems;
    }
}
