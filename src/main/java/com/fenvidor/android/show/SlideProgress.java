package com.fenvidor.android.show;

import android.view.View;

/**
 * Tells where the viewer is in the presentation ("3/10": the slide's number over the slide
 * count) to accessibility services. It is posted on the viewer's handler as it is made.
 */
public final class SlideProgress implements Runnable {

    public final ShowActivity activity;
    public final int number;
    public final int count;

    public SlideProgress(ShowActivity activity, int number, int count) {
        this.activity = activity;
        this.number = number;
        this.count = count;
        activity.handler.post(this);
    }

    @Override
    public void run() {
        View screen = this.activity.screenLayout;
        if (screen != null) {
            screen.announceForAccessibility(this.number + "/" + this.count);
        }
    }
}
