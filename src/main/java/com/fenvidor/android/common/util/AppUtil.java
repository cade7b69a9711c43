package com.fenvidor.android.common.util;

import android.content.Context;

/** The application context that the framework's helpers read, kept once a viewer has its document. */
public final class AppUtil {
    private static Context context;

    private AppUtil() {
    }

    /** Forgets the context of an earlier document. */
    public static void init() {
        context = null;
    }

    public static void initContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
