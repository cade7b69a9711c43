package com.privenex.link.kinesis.common;

import android.content.Context;

/**
 * Stand-in for the log stream client's settings, which is not rebuilt: it keeps the context.
 */
public class KinesisCommconContext {
    private static Context sContext;

    public static void setContext(Context context) { sContext = context; }
}
