/*
 * Reads a file on disk as a read-only binary. Single bytes and ranges go through one
 * RandomAccessFile, which byteAt or copyToBytes2 opens on first use and release closes. Each
 * openInputStream call makes its own stream on the file instead. The length is asked of the file
 * system, and getBytes reads the whole file into memory.
 */
package com.rensanor.io;

import com.tf.base.DebugLog;
import com.tf.io.LocalFileInputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * the {@link RoBinary} that uses a File for the data source.
 */
public class FileRoBinary extends RoBinary{
    
    /** the source file. */
    public File srcFile = null;
    
    /** {@link RandomAccessFile} opened lazily for random access. */
    public RandomAccessFile raf = null;

    /**
     * Fills the inherited path field with the absolute path. aSrcFile must not be null, because
     * getAbsolutePath is called on it.
     */
    public FileRoBinary(File aSrcFile){
        if(DebugLog.isLogEnabled()){
            DebugLog.log("FileRoBinary created for "+aSrcFile);
        }
        srcFile = aSrcFile;
        path = aSrcFile.getAbsolutePath();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final int length(){
        // Asks the file system on every call, so the value follows the file if it changes on disk.
        return (int)srcFile.length();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte byteAt(int i) {
        // Opens the file on first access and keeps it open across calls. Checked exceptions are
        // rethrown unchecked because the abstract signature declares none.
        if(raf==null){
            try {
                raf = new RandomAccessFile(srcFile, "r");
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        byte result;
        try {
            if (DebugLog.traceEnabled) DebugLog.trace("calling RandomAccessFile.seek(" + i + ")");
            // Each call seeks, so reading n bytes one at a time costs n seeks, while copyToBytes2
            // reads a range after a single seek.
            raf.seek(i);
            result = (byte) raf.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void release(){
        // There is nothing to close if no random read has happened yet. raf is cleared only after
        // a successful close.
        if(raf==null){
            return ;
        }
        try {
            raf.close();
            raf=null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] copyToBytes2(int offset, int length) {
        if (DebugLog.traceEnabled) DebugLog.trace("copyToBytes(" + offset + "," + length + ")");
        if(raf==null){
            try {
                raf = new RandomAccessFile(srcFile, "r");
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        byte[] result =  new byte[length];
        try {
            // The same RandomAccessFile is used by byteAt, so the file position is shared and each
            // method seeks before it reads.
            raf.seek(offset);
            raf.read(result, 0, length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final InputStream openInputStream() {
        if (DebugLog.isLogEnabled()) DebugLog.log("FileRoBinary.createInputStream() on " + srcFile);
        // The stream is independent of raf, so release does not close it and the caller must close
        // it.
        return new LocalFileInputStream(srcFile);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getBytes(){
        if (DebugLog.traceEnabled) DebugLog.trace("calling copyToBytes()");
        // Reads the whole file into a new array through copyToBytes2(0, length()).
        return getAllBytes();
    }
}
