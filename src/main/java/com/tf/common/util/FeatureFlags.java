package com.tf.common.util;

/**
 * Optional parts of the engine that depend on native libraries.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Loads the native library; false when it is not there or may not be loaded. */
    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    }
}
