package com.fenvidor.android.common.app;

import android.content.Context;

import java.io.File;

/** A working folder for the temporary files of one document, made at start and removed at end. */
public class TempScope {
    private final File dir;

    public TempScope(Context context, String key) {
        dir = new File(context.getCacheDir(), "scope_" + Integer.toHexString(key.hashCode()));
    }

    public void start() {
        dir.mkdirs();
    }

    public void end() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
