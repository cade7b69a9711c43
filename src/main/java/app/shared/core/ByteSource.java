package app.shared.core;

import com.rensanor.io.ByteArrayRoBinary;
import com.rensanor.io.FileRoBinary;

import java.io.File;
import java.io.InputStream;

/**
 * Read-only bytes that the engine reads documents from; com.rensanor.io.RoBinary and its
 * subclasses hold them.
 */
public abstract class ByteSource {

    public static ByteArrayRoBinary fromBytes(byte[] data) {
        return new ByteArrayRoBinary(data);
    }

    public static ByteSource fromFile(File f) {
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

    public abstract int length();

    public abstract byte byteAt(int index);

    /** The whole content as an array. */
    public abstract byte[] getBytes();

    public abstract void release();

    public void dispose() {
        release();
    }
}
