package com.fenvidor.android.common.util;

import android.content.Context;

import com.fenvidor.android.common.app.HWPApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Folders for files the viewers make, and zipping.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The app's external files folder, or its internal one without external storage; ends in "/". */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath() + "/";
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The cache folder for files that are shared and then dropped. */
    public static String getTempDirPath() {
        return HWPApp.getAppContext().getCacheDir().getPath();
    }

    /** Where a temporary copy of the file at path goes. */
    public static String getTempPath(String path) {
        return new File(getTempDirPath(), new File(path).getName()).getPath();
    }

    public static void zip(String zipPath, ZipEntrySource source) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (int i = 0; i < source.getCount(); i++) {
                InputStream in = source.getInputStream(i);
                if (in == null) {
                    continue;
                }
                try {
                    out.putNextEntry(new ZipEntry(source.getName(i)));
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.closeEntry();
                } finally {
                    in.close();
                }
            }
        }
    }
}
