/*
 * Reads a binary's window as a positionable stream: the inherited position counts from the
 * window's start and is added to offset on each read, and the stream ends after length bytes.
 */
package com.rensanor.io;

import com.tf.io.PositionableInputStream;

import java.io.IOException;

/**
 * A positionable stream over the window of a binary that starts at offset and holds length bytes.
 */
public class PartialStreamReader extends PositionableInputStream {

    private final RoBinary source;
    private final int offset;
    private final int length;

    public PartialStreamReader(RoBinary source, int offset, int length) throws IOException {
        // A window of offset 10 and length 5 needs a binary of at least 15 bytes.
        if (offset < 0 || length < 0 || offset + length > source.length()) {
            throw new IOException("window " + offset + ":" + length + " exceeds " + source.length());
        }
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public int read() {
        return position < length ? source.byteAt(offset + (int) position++) & 0xff : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (position >= length) {
            return -1;
        }
        // Clamps to what the window has left: with length 5 and position 3, a request for 8 bytes
        // reads 2.
        int n = Math.min(len, length - (int) position);
        byte[] bytes = source.copyToBytes2(offset + (int) position, n);
        System.arraycopy(bytes, 0, b, off, n);
        position += n;
        return n;
    }
}
