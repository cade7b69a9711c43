package com.sysafen.filemanager;

/** The file manager's extension type of an extension given without its dot (FmFileUtil's types). */
public class FmFileTypeMap {
    public static int getFileType(String ext) {
        return FmFileUtil.getExtTypeByExt(ext);
    }
}
