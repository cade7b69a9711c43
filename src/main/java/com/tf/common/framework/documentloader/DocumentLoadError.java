package com.tf.common.framework.documentloader;

import com.tf.cvcalc.doc.exception.CVPasswordCheckException;
import com.tf.cvcalc.doc.exception.IllegalPasswordException;

/**
 * Why loading a document failed.
 */
public class DocumentLoadError {

    private final Exception cause;

    public DocumentLoadError(Exception cause) {
        this.cause = cause;
    }

    /** Whether the document is encrypted and no password, or a wrong one, was given. */
    public boolean isEncrypted() {
        return cause instanceof CVPasswordCheckException || cause instanceof IllegalPasswordException;
    }

    public String getMessage() {
        return cause.getMessage();
    }
}
