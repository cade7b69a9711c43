package app.shared.core;

import com.rensanor.io.ByteArrayRoBinary;
import com.rensanor.io.FileRoBinary;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Read-only bytes that the engine reads documents from; com.rensanor.io.RoBinary and its
 * subclasses hold them.
 */
public abstract class ByteSource {

    public static ByteArrayRoBinary fromBytes(byte[] data) {
        return new ByteArrayRoBinary(data);
    }

    public static FileRoBinary fromFile(File f) {
        return new FileRoBinary(f);
    }

    /** A new stream over the bytes, which the caller closes. */
    public abstract InputStream openInputStream();

    public InputStream openStream() {
        return openInputStream();
    }

    public InputStream getInputStream() {
        return openInputStream();
    }

    /** the MD4 digest of the bytes, computed on demand (RoBinary.getMd4) or given by the record they come from. */
    public byte[] md4 = null;

    public abstract int length();

    public int getLength() {
        return length();
    }

    /** A copy of length bytes from offset on. */
    public abstract byte[] copyToBytes2(int offset, int length);

    /** Whether the other holds the same bytes. */
    public boolean contentEquals(ByteSource other) {
        return length() == other.length() && Arrays.equals(getBytes(), other.getBytes());
    }

    public byte[] getBytes(int offset, int length) {
        return copyToBytes2(offset, length);
    }

    /** The MD4 digest of the bytes; with force it is computed when there is none yet. */
    public abstract byte[] getMd4(boolean force);

    public byte[] computeMd4(boolean force) {
        return getMd4(force);
    }

    public abstract byte byteAt(int index);

    /** The whole content as an array. */
    public abstract byte[] getBytes();

    public abstract void release();

    public void dispose() {
        release();
    }
}
