package com.sysafen.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * File manager helpers: the parts of a path (folder, name, extension), the checks on names, and
 * copying, moving and deleting files. Copy and move answer 0 on success and -1 on failure.
 */
public class FmFileUtil {
    private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static FmFileItem makeFileItem(File file) {
        return new FmFileItem(file);
    }

    public static FmFileItem makeFileItem(File file, String fileId, String taskId) {
        FmFileItem item = new FmFileItem(file);
        item.m_strFileId = fileId;
        item.taskId = taskId;
        return item;
    }

    /** A size in the largest unit that keeps it at 1 or more: "512 B", "1.5 KB", "2.0 MB". */
    public static String getSizeString(long size) {
        if (size < 1024) return size + " B";
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit]);
    }

    /** A size in the given unit (0 bytes, 1 KB, 2 MB, 3 GB, 4 TB). */
    public static String getSizeString(long size, int unit) {
        double value = size / Math.pow(1024, unit);
        return String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit]);
    }

    /** The last part of a path: the file's name with its extension. */
    public static String getFullName(String path) {
        if (path == null) return null;
        String trimmed = getRidOfLastPathSeperator(path);
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromPath(String path) {
        return getFullName(path);
    }

    /** The file's name without its extension. */
    public static String getFileName(String path) {
        return getFilenameWithoutExt(getFullName(path));
    }

    public static String getFilenameWithoutExt(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The whole path without the file's extension. */
    public static String getFileNameWithPathFromPath(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') + 1 ? path.substring(0, dot) : path;
    }

    /** The extension without its dot, or "" when the name has none. */
    public static String getFileExtString(String path) {
        String name = getFullName(path);
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    /**
     * The file manager's numbers of the extension types that the app names: 17 PDF, 21 text,
     * 23 zip, 50 a voice memo's recording, 51 a voice memo; the office formats keep the numbers
     * that the editors give them. Other extensions are -1.
     */
    private static final int[] EXT_TYPES = {17, 21, 23, 50, 51, 2, 18, 5, 20, 1, 19, 57, 58, 3, 40, 41};
    private static final String[] EXT_STRINGS = {"pdf", "txt", "zip", "m4a", "vmemo", "doc", "docx", "xls", "xlsx",
            "ppt", "pptx", "pps", "ppsx", "hwp", "rtf", "csv"};

    /** The extension type of a file name, by its extension ignoring case, or -1. */
    public static int getExtType(String name) {
        return getExtTypeByExt(getFileExtString(name));
    }

    /** The extension type of an extension given without its dot, ignoring case, or -1. */
    public static int getExtTypeByExt(String ext) {
        for (int i = 0; i < EXT_STRINGS.length; i++)
            if (EXT_STRINGS[i].equalsIgnoreCase(ext)) return EXT_TYPES[i];
        return -1;
    }

    /** Whether the file lists show a file of the extension type: each type that the app knows. */
    public static boolean isShownFileType(int extType) {
        return extType != -1;
    }

    /**
     * The editors' document type of an extension type: 1 a Word document (doc, docx, rtf), 2 a
     * sheet (xls, xlsx, csv), 3 a slide show (ppt, pptx, pps, ppsx), 5 a PDF, 6 an HWP document,
     * 0 any other.
     */
    public static int convertFileType(int extType) {
        switch (extType) {
            case 2: case 18: case 40: return 1;
            case 5: case 20: case 41: return 2;
            case 1: case 19: case 57: case 58: return 3;
            case 17: return 5;
            case 3: return 6;
            default: return 0;
        }
    }

    /** The extension, without its dot, of an extension type, or "" for an unknown type. */
    public static String getExtString(int extType) {
        for (int i = 0; i < EXT_TYPES.length; i++)
            if (EXT_TYPES[i] == extType) return EXT_STRINGS[i];
        return "";
    }

    /**
     * The intent that opens a file of the extension type in this app: a view of the file that
     * only the app's own document launcher answers.
     */
    public static Intent getIntentForExcuteFile(Activity activity, String path, int extType, boolean bExternal) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtString(extType));
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.setPackage(activity.getPackageName());
        return intent;
    }

    /** The extension without its dot, or null when the name has none. */
    public static String getFileExtFromPath(String path) {
        String ext = getFileExtString(path);
        return ext.isEmpty() ? null : ext;
    }

    /** The folder that holds the file, with no trailing separator. */
    public static String getPath(String path) {
        if (path == null) return null;
        int slash = path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : "";
    }

    public static String getFilePath(String path) {
        return getPath(path);
    }

    /** A path under root, given from root's level (root itself reads "/"). */
    public static String getReleativePath(String root, String path) {
        if (path == null) return null;
        if (root != null && path.startsWith(root)) {
            String relative = path.substring(root.length());
            return relative.isEmpty() ? "/" : relative;
        }
        return path;
    }

    public static String getRidOfLastPathSeperator(String path) {
        if (path == null) return null;
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    public static String addPathDelemeter(String path) {
        if (path == null) return "/";
        return path.endsWith("/") ? path : path + "/";
    }

    public static String removeStartDelemeter(String path) {
        if (path == null) return null;
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    /** A name that a file may take: not empty, no leading dot, none of \ / : * ? " < > |. */
    public static boolean isAvailableFilename(String name) {
        if (name == null || name.trim().isEmpty() || name.startsWith(".")) return false;
        for (int i = 0; i < name.length(); i++) {
            if (INVALID_NAME_CHARS.indexOf(name.charAt(i)) >= 0) return false;
        }
        return true;
    }

    /** A path whose every part is a name that a file may take. */
    public static boolean isAvailablePathName(String path) {
        if (path == null) return false;
        for (String part : removeStartDelemeter(path).split("/")) {
            if (!part.isEmpty() && !isAvailableFilename(part)) return false;
        }
        return true;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** The file is there with the given size. */
    public static boolean isExist(String path, long size) {
        return isExist(path) && new File(path).length() == size;
    }

    public static boolean isExistSDCard() {
        return FmFileDefine.SD_CARD_PATH() != null;
    }

    public static boolean isExistUSB() {
        return FmFileDefine.USB_PATH() != null;
    }

    /** Copies src to dst, making dst's folder. */
    public static int copyFile(File src, File dst, FmFileProgress progress) {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return -1;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Moves src to dst: a rename where it can, else a copy and a delete. */
    public static int moveFile(File src, File dst) {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        if (src.renameTo(dst)) return 0;
        if (copyFile(src, dst, null) != 0) return -1;
        return src.delete() ? 0 : -1;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes what the folder holds, folders included, and keeps the folder. */
    public static void deleteFileInFolder(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteFileInFolder(child.getAbsolutePath());
            child.delete();
        }
    }

    public static boolean writeStringToFile(String path, String contents) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(contents.getBytes(StandardCharsets.UTF_8));
            return true;
        }
    }

    /** A content URI for the file that another app may read, through the app's file provider (its authority is the package name). */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }

    /** Opens the mail or share apps with the file attached. */
    public static void onAttachFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(context, file));
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
