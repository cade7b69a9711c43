package com.rensanor.ole;

import com.rensanor.io.RoBinary;

import java.io.InputStream;

/**
 * Stream content is read through getBinary(); createInputStream() remains only for older callers.
 */
public interface StreamEntry extends Entry {

    /**
     * Get the size of stream entry.
     */
    public int getSize();
    
    
    /**
     * Get the binary that is ready for use.
     */
    public RoBinary getBinary();
    
    /**
     * @deprecated 
     * 
     * Create 'new' input stream based on the given stream entry.
     * @return  newly created input stream
     */
    @Deprecated
    public InputStream createInputStream();

}
