package com.tf.base;

/** Whether files are handed to other apps through content uris: from Android 7 a file uri may not leave the app. */
public final class ColorValues {
    private ColorValues() {
    }

    public static boolean isContentUriRequired() {
        return android.os.Build.VERSION.SDK_INT >= 24;
    }
}
