package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name. Any check against it must use this exact string.
         */
        public static final String PERMISSION = "com.sysafen.filemanager.webstorage.polink.global.PERMISSION";
    }
}
