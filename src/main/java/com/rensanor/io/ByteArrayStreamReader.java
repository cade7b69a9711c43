/*
 * Serves a byte array as a positionable stream: reads advance the inherited position, and at the
 * array's end each read returns -1.
 */
package com.rensanor.io;

import com.tf.io.PositionableInputStream;

/**
 * A positionable stream over a byte array.
 */
public class ByteArrayStreamReader extends PositionableInputStream {

    private final byte[] data;

    public ByteArrayStreamReader(byte[] data) {
        this.data = data;
    }

    @Override
    public int getLength() {
        return data.length;
    }

    @Override
    public int read() {
        // Masking with 0xff turns a byte such as -1 into 255, so only the end gives -1.
        return position < data.length ? data[(int) position++] & 0xff : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (position >= data.length) {
            return -1;
        }
        int n = Math.min(len, data.length - (int) position);
        System.arraycopy(data, (int) position, b, off, n);
        position += n;
        return n;
    }
}
