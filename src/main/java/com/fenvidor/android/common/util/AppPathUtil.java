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

    /** The document's own cache folder: its file's path under the thumbnails folder. */
    public static String getFilePath(Context context, Uri uri) {
        return new File(new File(context.getCacheDir(), "thumbnails"), uri.getPath()).getPath();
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

    /** The extension of the file's name, without its dot; "" when it has none. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The extension of the name or path, without its dot; "" when it has none. */
    public static String getExtension(String name) {
        return getFileExtension(new File(name));
    }

    /** A name that a file can have: not blank, no longer than 255, none of the characters \ / : * ? " < > |. */
    public static boolean isValidFileName(String name) {
        return !name.trim().isEmpty() && name.length() <= 255 && !name.matches(".*[\\\\/:*?\"<>|].*");
    }

    /** The MIME type of the file at the path by its extension. */
    public static String getMimeType(String path) {
        return MimeTypeUtils.getMimeType(getFileExtension(new File(path)));
    }

    public static void copyFile(File from, File to) throws java.io.IOException {
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    public static boolean makeDirs(String path) {
        return new File(path).mkdirs();
    }

    /** The external storage's root, with a separator at its end. */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /** The storage's download folder, where online files are saved unless the user chose another. */
    public static String getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /** The folder under the storage's root that documents are saved to by default. */
    public static String getDefaultFolderName() {
        return "Documents";
    }

    /** The app's cache folder, with a separator at its end. */
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }

    /** The folder of files handed to other apps through the file provider. */
    public static String getShareDirectory(Context context) {
        return new File(context.getCacheDir(), "share").getPath();
    }

    /** The folder of files made for a while, such as an export to send, with a separator at its end. */
    public static String getTempDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
