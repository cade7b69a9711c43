/*
 * Reads a local file through a read-only RandomAccessFile. The inherited position field is the
 * only cursor: each read seeks the file there first, then moves it on by the bytes actually read.
 */
package com.tf.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A positionable stream over a local file.
 */
public class LocalFileInputStream extends PositionableInputStream {

    private final RandomAccessFile file;

    public LocalFileInputStream(File f) {
        try {
            file = new RandomAccessFile(f, "r");
        } catch (IOException e) {
            // A missing or unreadable file fails here as an unchecked exception rather than at the
            // first read.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getLength() {
        try {
            return (int) file.length();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int read() throws IOException {
        // Seeking on every call is what lets the superclass's seek, skip and reset, which only
        // change position, take effect.
        file.seek(position);
        int b = file.read();
        // At the end of the file read gives -1 and the position stays where it is.
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        file.seek(position);
        int n = file.read(b, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
