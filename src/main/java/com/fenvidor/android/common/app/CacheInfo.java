package com.fenvidor.android.common.app;

import android.content.Context;
import android.net.Uri;

import com.fenvidor.android.common.util.AppPathUtil;

import java.io.File;

/**
 * The cache folder of one document (its thumbnails and working files), by the document's uri.
 */
public class CacheInfo {

    /** Whether documents that are opened keep their cache; the thumbnail service turns it off. */
    private static volatile boolean enabled = true;

    private final String cachePath;

    public CacheInfo(Context context, String uri) {
        this.cachePath = AppPathUtil.getFilePath(context, Uri.parse(uri)) + File.separator;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** The folder, ending in a separator. */
    public String getCachePath() {
        return cachePath;
    }
}
