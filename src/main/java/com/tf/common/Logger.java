package com.tf.common;

import android.content.Context;

/** The engine's log, in the app's context; one is set for the process. */
public class Logger {
    private static Logger logger;
    public final Context context;

    public Logger(Context context) {
        this.context = context;
    }

    public static void setLogger(Logger l) {
        logger = l;
    }
}
