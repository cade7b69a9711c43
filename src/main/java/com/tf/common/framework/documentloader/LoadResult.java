package com.tf.common.framework.documentloader;

import com.tf.common.api.DocumentHandle;

/**
 * The outcome of reading a document: whether it was read, the document, its file type (301 to
 * 306 for presentations, -1 for another file), and on failure the error code (1002 not a
 * presentation, 1003 an unsupported version, 1004 encrypted, 1006 a read error, 1007 not found,
 * 1012 a wrong password) and the error.
 */
public class LoadResult {

    public final boolean success;
    public final DocumentHandle document;
    public final int fileType;
    public final int errorCode;
    public final Throwable error;

    public LoadResult(boolean success, DocumentHandle document, int fileType, int errorCode, Throwable error) {
        this.success = success;
        this.document = document;
        this.fileType = fileType;
        this.errorCode = errorCode;
        this.error = error;
    }
}
