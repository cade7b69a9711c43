package com.fenvidor.android.bridge.wrapper;

import com.tf.base.DebugLog;

/** Whether this is a debugging build: the engine's debug switch ("tfo.debug"). */
public final class BuildInfo {
    private BuildInfo() {
    }

    public static boolean isDebug() {
        return DebugLog.isDebug();
    }
}
