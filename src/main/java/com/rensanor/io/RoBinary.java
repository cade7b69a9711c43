package com.rensanor.io;

import app.shared.core.ByteSource;

import com.tf.base.DebugLog;
import com.tf.base.measure.Stopwatch;
import com.tf.common.util.algo.MD4Provider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Random;

/**
 * The class to act as a read-only "binary data source", which can compute
 * the MD4 digest of its contents.
 */
public abstract class RoBinary extends ByteSource implements Serializable {
    
    static {
        // MD4 is not offered by the standard JDK providers through MessageDigest.getInstance, so
        // this registration at class load is what lets computeMd4 work.
        Security.addProvider(new MD4Provider());
    }
    
    public static long counter = 0;   
    public static int formatVersion = 3;    

    /** the URI of the data source. */
    public String sourceUri = null;
    
    /** the absolute path of the backing file, if any. */
    public String path = null;

    /**
     * times the MD4 computation.
     */
    private static Stopwatch md4Timer = Stopwatch.create("RoBinary.constructMD4");

    /** 0: not resolved yet, 1: keep data in memory, 2: copy data to cache files. */
    private static int memoryMode = 0;

    /**
     * get {@link RoBinary} from a byte[] array.
     * 
     * @param data the byte[] to make {@link RoBinary}.
     */
    public static ByteArrayRoBinary fromBytes(byte[] data){
        return new ByteArrayRoBinary(data);
    }

    /**
     * malloc {@link FileRoBinary} instance for the file which has the designated path.
     * 
     * @param path the target file's path.
     */
    public static FileRoBinary fromPath(String path){
        return fromFile(new File(path));
    }

    public static FileRoBinary fromFile(File f) {
        return new FileRoBinary(f);
    }
    
    /**
     * Open a cached {@link RoBinary}
     * 
     * @param session the DocumentSession for this cache
     * @param is the InputStream as the source of this binary
     * @return instance of {@link RoBinary} 
     */
    public static RoBinary openCached(DocumentSession session, InputStream is) {
        // Mode 1 buffers the whole stream in memory; mode 2 writes it to a session cache file. In
        // mode 1 an IOException gives null rather than an exception.
        if (getMemoryMode() == 1) {
            ByteArrayOutputStream baos = null;
            try{
                baos = new ByteArrayOutputStream();
                StreamCopier.copy(is, baos);
                return RoBinary.fromBytes(baos.toByteArray());
            }catch(IOException e){
                e.printStackTrace();
                return null;
            }finally{
                if(baos!=null) {
                    try{baos.close();}catch(IOException e){e.printStackTrace();}
                }
            }

        } else {            
            // cacheId is null here, so the cache file is chosen by session.getCache alone.
            return copyFromSession(is, session, null);
        }
    }

    
    /**
     * Returns {@link RoBinary} created from InputStream. 
     * 
     * @param is the InputStream as the source of this {@link RoBinary}.
     * @param session current session.
     * @param cacheId the cache id.
     * @return the {@link FileRoBinary} instance for the source.
     */
    public static RoBinary copyFromSession(InputStream is, DocumentSession session, String cacheId) {
        if (session == null) {
            throw new IllegalArgumentException("session can not be null");
        }
        File cacheFile = session.getCache("thinkfree", cacheId);
        return copyToFile(is, cacheFile, -1);
    }

    /**
     * Returns the {@link FileRoBinary} instance for the source.
     * 
     * @param is the InputStream as the source of this {@link RoBinary}.
     * @param f the file pointer.
     * @param hint not used.
     * @return the {@link RoBinary} instance for the RoBinary
     */
    public static RoBinary copyToFile(InputStream is, File f, int hint) {
        // This codes makes sure whole parent directory. 
        File parent = f.getParentFile();
        // A failed mkdirs is only logged; the FileOutputStream below then cannot be created and
        // the error is rethrown unchecked.
        if(parent.exists() == false) {
            if(parent.mkdirs() == false) {
                DebugLog.log("Directory creation failed : " + parent);
                Thread.dumpStack();
            }
        }
        
        try {
            FileOutputStream fos = new FileOutputStream(f);
            boolean copied = false;
            try {
                // is is not closed here; it stays owned by the caller.
                StreamCopier.copy(is, fos);
                copied = true;
            } finally {
                fos.close();
                if (!copied) {
                    f.delete();
                }
            }
            
            FileRoBinary result = RoBinary.fromFile(f);
            if(DebugLog.isLogEnabled()) DebugLog.log("[RoBinary.copyFrom] created : " + f.getAbsolutePath());
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns whether this binary has the same contents or not. 
     * you'll get slow performance from this method. 
     * you should use the 'equalsWeakly' instead of this one.
     */
    @Override
    public boolean equals(Object o){
        // Comparison reads byte by byte through byteAt, which for a file costs a seek per byte and
        // for a zip entry a fresh inflate per byte.
        if (DebugLog.traceEnabled) DebugLog.trace("RoBinary.equals() can be very slow");
        if(o==null){
            return false;
        }
        if(o instanceof RoBinary==false){
            return false;
        }
        RoBinary that = (RoBinary)o;
        int len = length();
        // Lengths are compared first so that a mismatch is found without reading any content.
        if (len != that.length())
            return false;
        
        for (int i = 0; i < len; i++) {
            if (byteAt(i) != that.byteAt(i))
                return false;
        }
        return true;
    }

    /**
     * get {@link RoBinary} for a file in the cache of the designated session,
     * copying the stream into the cache unless the cache is complete.
     * 
     * @param is the input stream of the source file/binary.
     * @param cacheId the path of the file.
     * @param session the corresponding session.
     * @return the {@link RoBinary} instance for the File in the cache.
     */
    public static RoBinary copyFromCache(InputStream is, String cacheId, DocumentSession session) {
        if (cacheId == null) {
            throw new IllegalArgumentException("cacheId can not be null");
        }
        // The path is plain string concatenation; no separator is put between the cache dir and
        // cacheId.
        File file = new File(session.getCacheDir() + cacheId);
        boolean cacheComplete = session.isCacheComplete(cacheId);

        if(DebugLog.isLogEnabled()) {
            DebugLog.log(
                "RoBinary.copyFrom" +"(InputStream,"+cacheId+", DocumentSession)",
                "Cache complete ? "+cacheComplete
            );
        }
             
        // A complete cache is reused without reading is; the caller closes the stream in either
        // case.
        if (cacheComplete) {
            return fromFile(file);
        } else {
            RoBinary csf = RoBinary.copyToFile(is, file, -1);

            if (!cacheComplete) {
                // The cache is marked complete only after copyToFile returned; a failed copy
                // throws first and leaves it unmarked.
                session.markCacheComplete(cacheId);
            }
            return csf;
        }
    }
    
    /**
     * get the byte at the index i.
     * 
     * @param i the designated index.
     * @return the byte.
     */
    public abstract byte byteAt(int i);

    /**
     * Releases the resources held by this binary.
     */
    public abstract void release();
    
    /**
     * Compares only sampled bytes, so it is faster than {@link #equals(Object)} but not exact.
     * 
     * @param that the target object.
     * @return true if and only if both objects are equal weakly.
     */
    public boolean equalsWeakly2(RoBinary that){
        if (DebugLog.traceEnabled) DebugLog.trace("equalsWeakly(" + that + ")");

        if(that==null){
            return false;
        }
        int len = length();
        if (len != that.length()) {
            return false;
        }
                
        // The sample is random, so two calls on the same differing pair can give different
        // answers.
        Random random = new Random();
        // One random byte is sampled from each of n blocks of n bytes: for len 10000, n is 100 and
        // block 3 samples one index in 300..399. Bytes from n*n on are never sampled: for len 10,
        // n is 3 and byte 9 is never compared. For len 0 nothing is sampled and the result is
        // true.
        int n = (int)Math.sqrt(len);
        for (int i = 0; i < n; i++) {
            int off = i * n;
            int index = off + random.nextInt(n);
            if(len < index){
                index = len - 1;
            }
            byte b1 = byteAt(index);
            byte b2 = that.byteAt(index);
            if (b1 != b2){
                return false;
            }
        }

        return true;
    }

    /**
     * copies this {@link RoBinary} to a byte[].
     * 
     * @param offset the offset in this instance.
     * @param length the length to copy.
     * @return a byte[] instance for the requested data. may return null if the length of 
     * the source data is inadequate.
     */
    public abstract byte[] copyToBytes2(int offset, int length);

    /**
     * Gets the MD4 hash value. with force flag, you can make sure that 
     * MD4 value is made. if this flag is false, the method gives the control 
     * immediately, with MD4 value if exists, or with null result. 
     * 
     * @param b if true, you can make sure that this binary makes its 
     * MD4 value. if false, the method gives the control quickly.
     * @return the MD4 in a byte array.
     */
    public final byte[] getMd4(boolean b) {
        // The digest is cached in md4 after the first forced call; with b false nothing is
        // computed and the result may be null.
        if(b && md4==null){
            md4 = computeMd4();
        }
        return md4;
    }

    /**
     * compute the MD4 for 'this' RoBinary direct from the source of inputStream.
     * 
     * @return MD4 for 'this' RoBinary.
     */
    private byte[] computeMd4() {
        DigestInputStream dis = null;
        byte[] retVal;
        byte buf[] = new byte[1024];
        try {
            Stopwatch timer = RoBinary.md4Timer;
            if (timer != null) {
                timer.start();
            }

            dis = new DigestInputStream(openInputStream(), MessageDigest.getInstance("MD4"));
            // The loop only drains the stream; DigestInputStream updates the digest with every
            // byte read.
            while (dis.read(buf, 0, 1024) != -1) {
            }
            retVal = dis.getMessageDigest().digest();
            timer = RoBinary.md4Timer;
            if (timer != null) {
                timer.stop();
            }
         } catch (IOException ioe) {
            throw new RuntimeException("call Security.addProvider(new MD4Provider()) first", ioe);
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException("call Security.addProvider(new MD4Provider()) first", nsae);
         } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        
        return retVal;
    }

    /**
     * open the input stream for reading the contents. caution: the caller must be responsible 
     * to close this input stream.
     * @return the input stream.
     */
    public abstract InputStream openInputStream();
    
    /** @return the contents as a byte array. */
    public abstract byte[] getBytes();
    
    
    /**
     * Gets the length.
     * @return the length
     */
    public abstract int length();

    /**
     * get all of bytes in this source.
     *  
     * @return the byte[] data.
     */
    public final byte[] getAllBytes(){
        // Each call copies the whole content into a new array of length() bytes.
        return copyToBytes2(0, this.length());
    }
    
    /**
     * is this instance backed by a disk file?
     * @return returns true if so
     */
    public boolean isFileBacked(){
        // Subclasses answer true unless they override; ByteArrayRoBinary returns false and
        // PartialRoBinary asks its source.
        return true;
    }
    
    private static int getMemoryMode() {
        // The property is read on the first call only, and the result is kept for the life of the
        // process; the lock keeps two first callers from both resolving it. Any value but TRUE in
        // any case, or no value, gives mode 2.
        synchronized (RoBinary.class) {
            if (memoryMode == 0) {
                String prop = System.getProperty("tfo.use.memory");
                if (prop != null && prop.equalsIgnoreCase("TRUE")) {
                    memoryMode = 1;
                } else {
                    memoryMode = 2;
                }
            }
            return memoryMode;
        }
    }
}
