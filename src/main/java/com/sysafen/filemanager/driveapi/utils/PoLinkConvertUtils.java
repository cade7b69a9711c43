package com.sysafen.filemanager.driveapi.utils;

import android.content.Context;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.FmFileDefine;

/** Turns the paths of the drive and of the device into the paths that the screens show. */
public class PoLinkConvertUtils {
    private static final String DRIVE_ROOT = "PATH://drive/";

    /**
     * A path as shown to the user: from the root of its drive or storage, starting with "/"
     * ("PATH://drive/Docs/" and "<device storage>/Docs/" both read "/Docs/").
     */
    public static String convertToPoLinkPath(Context context, String path) {
        if (path == null)
            return null;
        String[] roots = {DRIVE_ROOT, FmFileDefine.ROOT_FILE_MANAGER_PATH, FmFileDefine.SD_CARD_PATH(), FmFileDefine.USB_PATH()};
        for (String root : roots) {
            if (root != null && !root.isEmpty() && path.startsWith(root)) {
                String rest = path.substring(root.length());
                return rest.startsWith("/") ? rest : "/" + rest;
            }
        }
        return path;
    }

    /** The name of the office format that a PDF was converted to, by the extension it got. */
    public static String pdfExtToFormat(Context context, String ext) {
        if (ext == null)
            return "";
        switch (ext.toLowerCase()) {
            case "doc": case "docx": return context.getString(R.string.word);
            case "xls": case "xlsx": return context.getString(R.string.excel);
            case "ppt": case "pptx": return context.getString(R.string.slide);
            default: return ext;
        }
    }
}
