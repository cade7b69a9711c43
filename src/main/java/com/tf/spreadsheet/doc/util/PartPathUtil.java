package com.tf.spreadsheet.doc.util;

/**
 * Splits a part name of a package, such as "xl/worksheets/sheet1.xml".
 */
public final class PartPathUtil {

    private PartPathUtil() {
    }

    /** The directory with its trailing '/': "xl/worksheets/"; empty for a part at the root. */
    public static String directoryOf(String partName) {
        return partName.substring(0, partName.lastIndexOf('/') + 1);
    }

    /** The file name: "sheet1.xml". */
    public static String fileNameOf(String partName) {
        return partName.substring(partName.lastIndexOf('/') + 1);
    }
}
