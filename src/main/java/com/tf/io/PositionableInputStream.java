/*
 * Keeps a read position over data of getLength() bytes. Seeking, skipping, marking and available()
 * only change or read the position field, so a subclass must read from position and advance it
 * itself.
 */
package com.tf.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream over data of known length that tells its position and can seek in it.
 */
public abstract class PositionableInputStream extends InputStream {

    protected long position;

    protected long mark;

    public long getPosition() {
        return position;
    }

    public abstract int getLength();

    public void seek(long pos) throws IOException {
        // Seeking to exactly the length is allowed and leaves the stream at its end.
        if (pos < 0 || pos > getLength()) {
            throw new IOException("seek out of range: " + pos);
        }
        position = pos;
    }

    @Override
    public long skip(long n) throws IOException {
        // Clamps to the bytes left: with length 100 and position 90, skip(25) moves 10, and a
        // negative n moves 0.
        long skipped = Math.max(0, Math.min(n, getLength() - position));
        position += skipped;
        return skipped;
    }

    @Override
    public int available() {
        return (int) (getLength() - position);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readlimit) {
        // The read limit is ignored, so a mark lasts until the next mark.
        mark = position;
    }

    @Override
    public synchronized void reset() {
        position = mark;
    }
}
