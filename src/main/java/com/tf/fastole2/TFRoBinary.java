/*
 * Presents a VirtualStream as a read-only ByteSource. Single bytes, byte ranges, size and input
 * streams come from the virtual stream while clonedBinary is null; otherwise these calls go to the
 * cloned binary. copyRange copies a slice through an input stream into a temp file created by the
 * session given at construction. dispose calls the static VirtualStream.disposeAll rather than
 * anything tied to this instance.
 */
package com.tf.fastole2;

import app.shared.core.ByteArrayStream;
import app.shared.core.ByteSource;
import app.shared.core.IoUtils;
import app.shared.core.ReadOnlyBinary;
import app.shared.core.Session;
import com.tf.io.PositionableInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TFRoBinary extends ByteSource implements ReadOnlyBinary {
    private Session documentSession;
    private ByteSource clonedBinary;
    private VirtualStream virtualStream;
    private boolean isCopy;

    /** session is where copyRange makes its temp files. */
    public TFRoBinary(VirtualStream strm, Session session) {
        virtualStream = strm;
        documentSession = session;
    }

    @Override
    public final byte readByte(int index) {
        // The stream's one-byte buffer is zeroed and then filled by a one-byte read. Every
        // TFRoBinary on the same stream shares that buffer. A read returning -1 yields the byte
        // value -1, and each uncached call bumps the static readCount.
        byte value = -1;
        if (clonedBinary == null) {
            VirtualStream.readCount++;
            virtualStream.singleByteBuffer[0] = 0;
            if (virtualStream.read(index, virtualStream.singleByteBuffer, 0, 1) != -1) {
                return virtualStream.singleByteBuffer[0];
            }
        }
        else {
            value = clonedBinary.readByte(index);
        }
        return value;
    }

    @Override
    public final void dispose() {
        VirtualStream.disposeAll();
    }

    @Override
    public final byte[] readBytes(int index, int length) {
        // A length of zero or less returns null, not an empty array.
        if (length > 0) {
            if (clonedBinary == null) {
                byte[] data = new byte[length];
                virtualStream.readFully(index, data, 0, length);
                return data;
            } else {
                return clonedBinary.getBytes();
            }
        } else {
            return null;
        }
    }

    @Override
    public final ByteSource copyRange(int index, int lenToWrite) {
        return writeToTempBinary(documentSession, index, lenToWrite);
    }

    @Override
    public final InputStream getInputStream() {
        return clonedBinary == null ? new VirtualStreamInputStream(virtualStream) :
                clonedBinary.getInputStream();
    }

    @Override
    public final byte[] toByteArray() {
        return getBytes();
    }

    @Override
    public final int getSize() {
        return clonedBinary == null ? virtualStream.size : clonedBinary.getSize();
    }

    /**
     * Seeks to index, then copies in chunks of at most 40960 bytes, never asking for more than is
     * still owed. For example, length 50000 reads 40960, then 9040, and then a zero-length read
     * ends the loop. Any error is printed and null is returned, and both streams are closed either
     * way.
     */
    private ByteArrayStream writeToTempBinary(Session session, int index, int lenToWrite) {
        InputStream ins = null;
        OutputStream outs = null;
        try {
            File tempFile = session.createTempFile("thinkfree", null);

            // The seek below casts this stream, so it must be a PositionableInputStream.
            ins = getInputStream();
            outs = new FileOutputStream(tempFile);

            ((PositionableInputStream) ins).seek(index);
            byte[] localbuf = new byte[40960];
            int read = 0;
            while (((read = ins.read(localbuf, 0, Math.min(40960, lenToWrite))) > 0)) {
                lenToWrite = lenToWrite - read;
                outs.write(localbuf, 0, read);
            }
            return ByteSource.fromFile(tempFile);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(ins);
            IoUtils.closeQuietly(outs);
        }
        return null;
    }

    @Override
    public final boolean isCopy() {
        return isCopy;
    }

}
