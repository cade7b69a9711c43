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

    /** The file's address (a file: URL). */
    public java.net.URL toURL() throws java.net.MalformedURLException {
        return new java.io.File(path).toURI().toURL();
    }

    /** Whether a file may be written at the path: in a folder that can be written. */
    public boolean isWritable() {
        java.io.File folder = new java.io.File(path).getAbsoluteFile().getParentFile();
        return folder != null && folder.canWrite();
    }
}
