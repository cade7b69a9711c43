/*
 * Turns a uri into a File from its path part alone; the context is not consulted.
 */
package com.fenvidor.android.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The file behind a file uri. */
public final class UriFileUtils {
    private UriFileUtils() {
    }

    public static File resolveFile(Context context, Uri uri) {
        return new File(uri.getPath());
    }
}
