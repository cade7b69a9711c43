package com.tf.base;

import android.os.Build;

/**
 * How the viewers hand files to other apps.
 */
public final class SharePolicy {

    private SharePolicy() {
    }

    /** From Android 7 on a file:// URI may not leave the app, so files are shared as content:// URIs. */
    public static boolean useFileProvider() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
