/*
 * Every method hands off to write, which picks a java.util.logging logger named after the
 * category, such as "com.tf.calc" for CALC, and logs the message and optional throwable at a fixed
 * level. Which messages appear is decided by those loggers' configured levels, not by this class.
 */
package com.tf.base;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The engine's log, by part of the engine. error and the short names a, b and c report failures;
 * warn reports what was skipped; log, logException, d and debug report details.
 */
public final class TFLog {

    /**
     * Each constant has its own logger, so one part of the engine can be silenced or made verbose
     * on its own.
     */
    public enum Category {
        CALC, COMMON, DRAWING, SHOW
    }

    private TFLog() {
    }

    private static void write(Level level, Category category, String message, Throwable t) {
        // Lower-casing makes the names children of "com.tf", the logger DebugLog uses, so settings
        // on that parent reach all four categories.
        Logger.getLogger("com.tf." + category.name().toLowerCase()).log(level, message, t);
    }

    public static void a(Category category, String message, Throwable t) {
        write(Level.SEVERE, category, message, t);
    }

    public static void b(Category category, String message, Throwable t) {
        write(Level.SEVERE, category, message, t);
    }

    public static void c(Category category, String message, Throwable t) {
        write(Level.SEVERE, category, message, t);
    }

    public static void d(Category category, String message) {
        // A null throwable logs the message alone.
        write(Level.FINE, category, message, null);
    }

    public static void d(Category category, String message, Throwable t) {
        write(Level.FINE, category, message, t);
    }

    public static void debug(Category category, String message) {
        write(Level.FINE, category, message, null);
    }

    public static void debug(Category category, String message, Throwable t) {
        write(Level.FINE, category, message, t);
    }

    public static void error(Category category, String message) {
        write(Level.SEVERE, category, message, null);
    }

    public static void error(Category category, String message, Throwable t) {
        write(Level.SEVERE, category, message, t);
    }

    public static void warn(Category category, String message) {
        write(Level.WARNING, category, message, null);
    }

    public static void warn(Category category, String message, Throwable t) {
        write(Level.WARNING, category, message, t);
    }

    public static void log(Category category, String message) {
        write(Level.INFO, category, message, null);
    }

    public static void log(Category category, String message, Throwable t) {
        write(Level.INFO, category, message, t);
    }

    public static void logException(Category category, String message, Throwable t) {
        write(Level.WARNING, category, message, t);
    }
}
