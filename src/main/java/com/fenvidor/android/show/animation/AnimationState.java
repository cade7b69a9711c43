package com.fenvidor.android.show.animation;

/**
 * Whether a slide show runs in this process: set when the show starts and stops, and cleared when
 * the activity that the show started returns.
 */
public final class AnimationState {
    private static volatile boolean running;

    private AnimationState() {
    }

    public static void setRunning(boolean value) {
        running = value;
    }

    public static boolean isRunning() {
        return running;
    }
}
