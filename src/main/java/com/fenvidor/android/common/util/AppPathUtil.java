package com.fenvidor.android.common.util;
import android.app.Activity;
import android.os.Environment;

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

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Whether the activity's document is a file on the external storage. */
    public static boolean requiresSdCard(Activity activity) {
        Uri uri = activity.getIntent().getData();
        String path = uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
        return path != null && path.startsWith(Environment.getExternalStorageDirectory().getPath());
    }

    /** The folder of files made for a while, such as an export to send, with a separator at its end. */
    public static String getTempDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
