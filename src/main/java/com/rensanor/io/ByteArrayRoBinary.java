/*
 * Wraps a caller-supplied byte array as a read-only binary, and every read, copy and stream goes
 * straight to that array. The array is kept by reference and never copied.
 */
package com.rensanor.io;

import java.io.InputStream;

/**
 * a byte[] based {@link RoBinary}.
 */
public class ByteArrayRoBinary extends RoBinary{
    public byte[] source = null;

    public ByteArrayRoBinary(byte[] data){
        // A null array is rejected here rather than failing at the first read.
        if(data==null){
            throw new RuntimeException("source can not be null");
        }
        source = data;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getBytes(){
        // Returns the backing array itself, so writes through it change what byteAt, copyToBytes2
        // and later streams see.
        return source;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte byteAt(int index){
        return source[index];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int length() {
        return source.length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void release() {
        // Drops this object's only reference to the array, so the array can be collected if
        // nothing else holds it.
        source = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] copyToBytes2(int offset, int length){
        byte[] data = new byte[length];
        // System.arraycopy checks the bounds: offset 4 and length 3 on a 5-byte array throws
        // IndexOutOfBoundsException instead of returning a short copy.
        System.arraycopy(source, offset, data, 0, length);
        return data;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final InputStream openInputStream() {
        return new ByteArrayStreamReader(source);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isFileBacked(){
        // The data lives only in memory, so this overrides the base class default of true.
        return false;
    }
}
