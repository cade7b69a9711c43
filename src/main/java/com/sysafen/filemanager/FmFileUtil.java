package com.sysafen.filemanager;

import java.io.File;
import java.util.Locale;

/**
 * File manager helpers.
 */
public class FmFileUtil {

    public static FmFileItem makeFileItem(File file) {
        return new FmFileItem(file);
    }

    /** A size in the largest unit that keeps it at 1 or more: "512 B", "1.5 KB", "2.0 MB". */
    public static String getSizeString(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
