package com.sysafen.document.util;

import android.util.Log;

/** Debug log of the home screen's new-document button layout. */
public class NewDocLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
