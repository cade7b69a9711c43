package com.privenex.tutorial.tool;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Two images that take turns: one fades in and out while the other fades out and in, over and
 * over.
 */
public class AnimationHelper {

    private static final long DURATION = 1000;

    public static void animateFadeInOut(View view) {
        repeat(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
    }

    public static void animateFadeOutIn(View view) {
        repeat(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
    }

    private static void repeat(ObjectAnimator animator) {
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
