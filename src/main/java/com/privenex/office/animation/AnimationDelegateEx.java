package com.privenex.office.animation;

/**
 * The screen-transition animation that an editor's close waits for. No screen of the app starts
 * one, so none is ever running and there is nothing to cancel.
 */
public class AnimationDelegateEx {

    public static boolean isAnimationRunning() {
        return false;
    }

    public static void animationCancel() {
    }
}
