package com.tf.base;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug output of the engine. Logging is on when the "tfo.debug" system property is true; tracing
 * when "tfo.trace" is true as well.
 */
public final class DebugLog {

    private static final Logger LOGGER = Logger.getLogger("com.tf");

    public static boolean enabled = Boolean.getBoolean("tfo.debug");

    public static boolean traceEnabled = enabled && Boolean.getBoolean("tfo.trace");

    private DebugLog() {
    }

    /** True when the "tfo.standalone" system property is: the viewer runs on its own rather than inside the app. */
    public static boolean isStandalone() {
        return Boolean.getBoolean("tfo.standalone");
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static void log(String message) {
        if (enabled) {
            LOGGER.log(Level.INFO, message);
        }
    }

    public static void log(String tag, String message) {
        log(tag + ": " + message);
    }

    public static void trace(String message) {
        if (traceEnabled) {
            LOGGER.log(Level.FINE, message);
        }
    }
}
