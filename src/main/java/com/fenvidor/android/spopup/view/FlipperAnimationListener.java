package com.fenvidor.android.spopup.view;

import android.view.animation.Animation;

/** Keeps the flipper disabled while one of its pages slides in or out. */
public class FlipperAnimationListener implements Animation.AnimationListener {
    private final AnimatedFlipper flipper;

    public FlipperAnimationListener(AnimatedFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        flipper.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        flipper.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
