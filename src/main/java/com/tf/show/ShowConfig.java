package com.tf.show;

/**
 * Settings of the presentation engine.
 */
public final class ShowConfig {

    private ShowConfig() {
    }

    /** Whether the pictures of every presentation are kept in a file rather than in memory. */
    public static boolean forceFileStorage = false;
}
