package com.fenvidor.android.common.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME types of the documents that the viewers open and share. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** The MIME type of a file extension (without the dot); null when it is not known. */
    public static String getMimeType(String extension) {
        String ext = extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "hwp":
                return "application/hwp";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "doc":
                return "application/msword";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "xls":
                return "application/vnd.ms-excel";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            default:
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
    }

    /** A type to share a file under: its own, or any file's when it has none. */
    public static String prepare(String mimeType) {
        return mimeType == null ? "application/octet-stream" : mimeType;
    }
}
