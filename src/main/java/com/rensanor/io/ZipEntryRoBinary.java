package com.rensanor.io;

import com.tf.base.DebugLog;
import com.tf.base.measure.Stopwatch;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The class as the {@link RoBinary}, that uses {@link ZipFile}.
 * 
 * <p>
 * A read-only view on an entry of a {@link ZipFile}.
 * </p>
 */
public class ZipEntryRoBinary extends RoBinary{
    /** times reading a single byte from the zip. */
    public static Stopwatch readTimer = Stopwatch.create("ZipRoBinary.get");
    
    /** the target {@link ZipFile}. */
    public ZipFile zipFile;        
    
    /** the target {@link ZipEntry}. */
    public ZipEntry zipEntry;
    
    /**
     * ZipFile.getEntry returns null when no entry has this name; the constructor does not check
     * it.
     */
    public ZipEntryRoBinary(ZipFile zip, String nameInZip){
        zipFile = zip;
        zipEntry = zipFile.getEntry(nameInZip);
    }

    @Override
    public boolean equals(Object o){
        // Equality is by archive name and entry name only; content is never read, and no other
        // kind of RoBinary is ever equal to this one.
        if(o instanceof ZipEntryRoBinary){
            String myPath = zipFile.getName();
            String theirPath = ((ZipEntryRoBinary)o).zipFile.getName();
            if(myPath.equals(theirPath)){
                String myName = ((ZipEntryRoBinary)o).zipEntry.getName();
                String theirName = zipEntry.getName();
                return theirName.equals(myName);
            }
        }
        return false;
    }
    /**
     * Skips the required number of bytes, calling skip() repeatedly
     * until all of them have been skipped.
     * @param stream the stream to skip
     * @param bytesToSkip the number of bytes to skip from the stream
     * @throws IOException
     */
    public static void skipBytes(InputStream stream, int bytesToSkip) throws IOException {
        // InputStream.skip may skip fewer bytes than asked, so it is called again until the total
        // is reached; a count of zero or less skips nothing.
        if(bytesToSkip > 0) {
            long remain = 0;
            while(remain < bytesToSkip) {
                long skipped = stream.skip(bytesToSkip - remain);
                if (skipped > 0) {
                    remain += skipped;
                }
            }
        }
    }
    
    @Override
    public final byte byteAt(int i){
        byte result = 0;
        
        Stopwatch timer = ZipEntryRoBinary.readTimer;
        if (timer != null) {
            timer.start();
        }
        BufferedInputStream bis = null;
        try {
            // Every call opens a fresh stream and inflates the first i+1 bytes. Reading all bytes
            // of a 1000-byte entry this way inflates about 500,000 bytes.
            bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            ZipEntryRoBinary.skipBytes(bis, i);
            result = (byte) bis.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally{
            if(bis!=null){
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The timer is stopped in finally, so failed reads are timed as well.
            timer = ZipEntryRoBinary.readTimer;
            if (timer != null) {
                timer.stop();
            }
        }
        return result;
    }
    
    @Override
    public final int length() {
        // ZipEntry.getSize() returns -1 when the size is unknown, and that value becomes the
        // length.
        return (int)zipEntry.getSize();
    }

    @Override
    public final void release(){
        //  no op
    }

    @Override
    public final boolean equalsWeakly2(RoBinary that){
        // in our Zip implementation, just do equals
        return this.equals(that);
    }

    @Override
    public final byte[] copyToBytes2(int offset, int length){
        if (DebugLog.traceEnabled) DebugLog.trace("copyToBytes(" + offset + "," + length + ")");
        byte[] data = new byte[length];
                
        BufferedInputStream bis = null;
        try{
            // As in byteAt, each call opens a new stream and inflates and discards offset bytes
            // before copying.
            bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            ZipEntryRoBinary.skipBytes(bis, offset);
            bis.read(data, 0, length);
        }catch(IOException e){
            throw new RuntimeException(e);
        }finally{
            if(bis!=null){
                try{
                    bis.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
    
    @Override
    public final InputStream openInputStream() {
        BufferedInputStream bis = null;
        try {
            if (DebugLog.isLogEnabled()) DebugLog.log("ZipRoBinary.createInputStream() on " + zipEntry);
            // When the entry cannot be opened the error is printed and null is returned; otherwise
            // the caller owns and closes the stream.
            bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bis;
    }
    
    @Override
    public final byte[] getBytes(){
        // The whole entry is inflated on every call; no copy is kept.
        return getAllBytes();
    }
}
