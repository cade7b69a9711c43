package com.privenex.errorreporting.nativecrashhandler;

import android.content.Context;

/**
 * Stand-in for the native crash handler, whose native library is not served: it registers
 * nothing.
 */
public class NativeCrashHandler {
    public void registerForNativeCrash(Context context) {}
}
