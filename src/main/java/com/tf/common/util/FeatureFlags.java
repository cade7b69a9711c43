package com.tf.common.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Optional parts of the engine that depend on native libraries.
 */
public final class FeatureFlags {

    private static final Set<String> ENABLED = new HashSet<>();

    private FeatureFlags() {
    }

    /** Turns a native part of the engine on or off by its library name. */
    public static synchronized void setEnabled(String name, boolean enabled) {
        if (enabled) {
            ENABLED.add(name);
        } else {
            ENABLED.remove(name);
        }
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

    /** Loads the native library; when required is set, a failed load throws UnsatisfiedLinkError. */
    public static void loadLibrary(String name, Boolean required) {
        if (!loadLibrary(name) && required) {
            throw new UnsatisfiedLinkError(name);
        }
    }
}
