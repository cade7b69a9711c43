package com.tf.spreadsheet.filter;

import app.shared.core.ByteSource;

/**
 * What a loader reads: the bytes of the file, or failing them its path.
 */
public class FilterContext {

    public ByteSource bytes;

    public String filePath;

    /** The password of an encrypted file; null when none was given. */
    public String password;

    public FilterContext(ByteSource bytes, String filePath) {
        this.bytes = bytes;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
