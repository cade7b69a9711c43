package com.privenex.office.evengine;

import android.content.Context;

/**
 * Stand-in for the native document engine's interface, which no registry serves: it holds the
 * process's one instance and loads no engine, so it opens and renders nothing.
 */
public class CoCoreFunctionInterface {
    private static CoCoreFunctionInterface sInstance;

    public static synchronized CoCoreFunctionInterface getInstance(Context context) {
        if (sInstance == null) sInstance = new CoCoreFunctionInterface();
        return sInstance;
    }
}
