/*
 * Presents a window of length bytes starting at offset inside another binary, shifting every index
 * and range by offset before passing it to the source. Before each read, resolveSource may swap
 * the source for a slice from a LazySliceBinary and reset offset to zero, so source and offset
 * change together while length stays the same. release only drops the reference and does not
 * release the source itself.
 */
package com.rensanor.io;

import com.tf.base.DebugLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * partial {@link RoBinary}.
 */
public class PartialRoBinary extends RoBinary{
    public RoBinary source;
    public int offset;
    public int length;
    
    /**
     * The fields are set before the null check, and offset and length are not checked against the
     * source here.
     */
    public PartialRoBinary(RoBinary src, int off, int len){
        source = src;
        offset = off;
        length = len;
        if(source==null){
            throw new RuntimeException("PartialRoBinary's source can not be null");
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte byteAt(int i){
        // The index is checked against the window, not the source. With offset 10 and length 5,
        // byteAt(4) reads source byte 14 and byteAt(5) throws.
        if(i<0 || i>=length){
            throw new IndexOutOfBoundsException("invalid index: "+i);
        }
        return resolveSource().byteAt(offset+i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int length() {
        return length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void release() {
        source = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] copyToBytes2(int off, int len){
        if(DebugLog.traceEnabled) DebugLog.trace("calling copyToBytes(" + off + "," + len + ")");
        
        RoBinary b = resolveSource();
        // The check is against the source's length, not the window's. For a 20-byte source, offset
        // 10, off 5 and len 6 need 21 bytes, so the method returns null.
        if((b.length()<offset+off) || (b.length()<offset+off+len)){
            // the requested range exceeds the source
            return null;
        }else{
            try{
                return b.copyToBytes2(offset+off, len);
            }catch(Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final InputStream openInputStream() {
        RoBinary b = resolveSource();
        try {
            return new PartialStreamReader(b, offset, length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getBytes(){
        RoBinary b = resolveSource();
        // Copies the whole window in one call, using the offset that resolveSource may just have
        // reset.
        return b.copyToBytes2(offset, length);
    }
    
    /**
     * returns the source, replacing it first with its slice when the source can provide one.
     */
    public final RoBinary resolveSource() {
        if (source instanceof LazySliceBinary) {
            LazySliceBinary lsb = (LazySliceBinary)source;
            if(lsb.canSlice()) {
                // The slice covers exactly the window, which is why offset becomes 0 and length
                // stays as it is.
                source = lsb.slice(offset, length);
                offset = 0;
            }
        }        
        return source;
    }
    
    /** {@inheritDoc} */
    @Override
    public final boolean isFileBacked(){
        // Reports on the current source, which may already be a slice if resolveSource has run.
        return source.isFileBacked();
    }

    @Override
    public String toString() {
        return "PartialRobinary>" + String.format("%d:%d", offset, length) + source;
    }
}
