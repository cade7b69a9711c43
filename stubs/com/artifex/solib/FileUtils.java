// Stand-in for the com.artifex document SDK (native, served by no registry): the file helpers that
// the app calls, on java.io and the content resolver.
package com.artifex.solib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private static Context appContext;

    private FileUtils() {}

    public static void init(Context context) { appContext = context.getApplicationContext(); }

    /** The file's name: a file: URI's last segment, a content: URI's display name; null without a URI. */
    public static String fileNameFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getLastPathSegment();
        if (context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    public static String filenameFromUri(Context context, Uri uri) { return fileNameFromUri(context, uri); }

    /** The file's path on disk: a file: URI's path, or the data column that a content: URI's provider gives; null if none. */
    public static String getFilePathFromContentUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (context == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static boolean fileExists(String path) { return path != null && new File(path).exists(); }

    public static String getNameOnly(String path) {
        String name = new File(path == null ? "" : path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getExtension(String path) {
        String name = new File(path == null ? "" : path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean copyFile(String src, String dst, boolean overwrite) {
        if (!overwrite && new File(dst).exists()) return false;
        // Overwriting replaces what stands at dst (a file, or an empty folder made for it).
        if (overwrite) new File(dst).delete();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Copies the local file at path to the document that uri names (through the content resolver). */
    public static boolean copyLocalToUri(Context context, String path, Uri uri) {
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The kinds that the SDK's MuPDF engine opens (the others are its office engine's). */
    public static boolean isDocSupportedByMupdf(String name) {
        switch (getExtension(name).toLowerCase(java.util.Locale.ROOT)) {
            case "pdf": case "xps": case "oxps": case "cbz": case "epub": case "fb2": case "svg":
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "tif": case "tiff":
                return true;
            default:
                return false;
        }
    }

    /** Deletes the folder at path and what it holds; with deleteSelf false the folder itself stays. */
    public static boolean deleteRecursive(String path, boolean deleteSelf) {
        File folder = new File(path);
        File[] children = folder.listFiles();
        boolean ok = true;
        if (children != null) for (File child : children) ok &= deleteRecursive(child);
        return deleteSelf ? folder.delete() && ok : ok;
    }

    public static boolean deleteRecursive(File file) {
        if (file == null) return false;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursive(child);
        return file.delete();
    }

    public static String getTempPathRoot(Context context) {
        Context c = context != null ? context : appContext;
        return c != null ? c.getCacheDir().getPath() : System.getProperty("java.io.tmpdir");
    }

    /** A file name or path (its callers pass MediaStore paths) free of the characters no file name takes. */
    public static boolean isValidFilename(String name) {
        if (name == null || name.trim().isEmpty()) return false;
        for (char ch : name.toCharArray()) if ("\\:*?\"<>|".indexOf(ch) >= 0) return false;
        return true;
    }

    public static void closeStream(Closeable stream) {
        try {
            if (stream != null) stream.close();
        } catch (Exception ignored) {
        }
    }

    /** Copies the content at uri into the temporary folder; its path, or "---" and the error when it cannot be read. */
    public static String exportContentUri(Context context, Uri uri) {
        String name = fileNameFromUri(context, uri);
        File out = new File(getTempPathRoot(context), System.currentTimeMillis() + "-" + (name == null ? "content" : name));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return "---no content";
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return "---" + e;
        }
    }

    /** The text of an asset of the app, or null when it has none of that name. */
    public static String extractAssetToString(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
