package com.tf.io;

/**
 * The path of a document's file.
 */
public class FilePath {

    private final String path;

    public FilePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
