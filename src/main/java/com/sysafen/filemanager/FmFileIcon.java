package com.sysafen.filemanager;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The list icon of a file, chosen from its extension (given with or without its dot, case
 * ignored): one icon a document family, the generic one for the rest.
 */
public class FmFileIcon {
    public static int getFileResID(String ext) {
        if (ext == null)
            return R.drawable.cmd_list_ico_file_etc;
        switch (ext.startsWith(".") ? ext.substring(1).toLowerCase() : ext.toLowerCase()) {
            case "doc": case "docx": case "dot": case "dotx": case "rtf": case "word":
                return R.drawable.cmd_list_ico_file_docx;
            case "xls": case "xlsx": case "xlt": case "xltx": case "csv": case "sheet":
                return R.drawable.cmd_list_ico_file_xlsx;
            case "ppt": case "pptx": case "pot": case "potx": case "pps": case "ppsx": case "slide":
                return R.drawable.cmd_list_ico_file_pptx;
            case "pdf":
                return R.drawable.cmd_list_ico_file_pdf;
            case "hwp":
                return R.drawable.cmd_list_ico_file_hwp;
            case "txt":
                return R.drawable.cmd_list_ico_file_txt;
            case "odt":
                return R.drawable.cmd_list_ico_file_odt;
            default:
                return R.drawable.cmd_list_ico_file_etc;
        }
    }
}
