/*
 * Sorts file names into spreadsheet, PDF, slide and word-processor groups by comparing the
 * lowercased final extension against fixed lists. Every check goes through ext, so matching
 * ignores case and a name without a usable extension matches no group.
 */
package com.artifex.sonui.editor;

import java.util.Locale;

public final class FileExt {
    private FileExt() {
    }

    /**
     * Returns the extension with its leading dot, lowercased, so "Report.PDF" gives ".pdf". A null
     * name, a name with no dot, or one ending in a dot such as "archive." gives "".
     */
    private static String ext(String fileName) {
        if (fileName == null)
            return "";
        // lastIndexOf means only the final suffix counts, so "a.docx.pdf" yields ".pdf".
        int ind = fileName.lastIndexOf('.');
        if (ind < 0 || ind == fileName.length() - 1) {
            return "";
        }
        return lower(fileName.substring(ind));
    }

    public static boolean isExcelFile(String fileName) {
        String ext = ext(fileName);
        return ext.equals(".xls") || ext.equals(".xlt") || ext.equals(".xlsx") || ext.equals(".xltx") || ext.equals(".xlsm") || ext.equals(".xltm");
    }

    public static boolean isPdfFile(String fileName) {
        String ext = ext(fileName);
        return ext.equals(".pdf") || ext.equals(".wps") || ext.equals(".wpt") || ext.equals(".wpss");
    }

    public static boolean isSlideFile(String fileName) {
        String ext = ext(fileName);
        return ext.equals(".ppt") || ext.equals(".pps") || ext.equals(".pptx") || ext.equals(".ppts") || ext.equals(".pptm") || ext.equals(".pot") || ext.equals(".potx") || ext.equals(".potm") || ext.equals(".ppsx") || ext.equals(".ppsm");
    }

    public static boolean isWordFile(String fileName) {
        String ext = ext(fileName);
        return ext.equals(".doc") || ext.equals(".docx") || ext.equals(".dotx") || ext.equals(".dotm") || ext.equals(".docm");
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
