/*
 * Animates a view's alpha to fully opaque or fully transparent over the duration, reporting to the
 * listener.
 */
package com.zaldavan.tutorial.tool;

import android.animation.Animator;
import android.view.View;

/**
 * The tutorial's fades.
 */
public class AnimationHelper {

    public static void fadeInView(View view, long duration, Animator.AnimatorListener listener) {
        view.animate().alpha(1f).setDuration(duration).setListener(listener).start();
    }

    public static void fadeOutView(View view, long duration, Animator.AnimatorListener listener) {
        view.animate().alpha(0f).setDuration(duration).setListener(listener).start();
    }
}
