package com.fenvidor.android.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Folders the viewer keeps its files in.
 */
public final class AppPathUtil {
    private AppPathUtil() {
    }

    /** One folder of thumbnails a document, named by the hash of its uri. */
    public static String getThumbnailDir(Context context, Uri uri) {
        String name = uri == null ? "none" : Integer.toHexString(uri.toString().hashCode());
        return new File(new File(context.getCacheDir(), "thumbnails"), name).getPath();
    }
}
