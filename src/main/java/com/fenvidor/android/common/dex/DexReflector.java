package com.fenvidor.android.common.dex;

import android.content.Context;

/** Makes the engine's classes by name; the app's context that they run in is kept once. */
public class DexReflector {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext(Context context) {
        return appContext != null ? appContext : context.getApplicationContext();
    }

    public static Object create(String className) throws ClassNotFoundException {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ClassNotFoundException(className, e);
        }
    }
}
