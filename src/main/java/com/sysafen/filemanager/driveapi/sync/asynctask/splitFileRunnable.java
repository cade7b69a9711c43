/*
 * Splits one file into numbered part files in a destination directory, each mSplitSize bytes long
 * except a shorter last part when the size does not divide evenly. Parts are named from the
 * directory, a slash, the prefix and a 1-based index, and all are read from one RandomAccessFile,
 * so each part continues where the previous one ended. Runs are serialized on the class monitor,
 * and I/O errors are printed rather than thrown, so run returns normally even when the split
 * stopped partway.
 */
package com.sysafen.filemanager.driveapi.sync.asynctask;

import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class splitFileRunnable implements Runnable {

    private final long mSplitSize;
    private final String mFilePath;
    private final String mSplitFilePrefix;
    private final String mSplitDestDir;
    private static final String TAG = PoSyncLogUtils.makeLogTag(splitFileRunnable.class);

    public splitFileRunnable(String destFilePrefix, long splitSize, String filePath, String destDir) {
        this.mSplitSize = splitSize;
        this.mFilePath = filePath;
        this.mSplitDestDir = destDir;
        this.mSplitFilePrefix = destFilePrefix;
    }

    @Override
    public void run() {
        synchronized (splitFileRunnable.class) {
            BufferedOutputStream bw = null;
            PoSyncLogUtils.LOGD(TAG, "splitFileRunnable start");
            PoSyncLogUtils.LOGD(TAG, " mFilePath : " + mFilePath + " mSplitDestDir : " + mSplitDestDir);
            // mkdir creates only the last path level, so the parent of mSplitDestDir has to exist
            // already.
            File file = new File(mSplitDestDir);
            if (!file.exists())
                file.mkdir();
            try (RandomAccessFile raf = new RandomAccessFile(mFilePath, "r")) {

                long sourceSize = raf.length();

                long bytesPerSplit = mSplitSize;
                // Example: a 25000-byte source with mSplitSize 10000 gives numSplits 2 and
                // remainingBytes 5000, so parts 1 and 2 hold 10000 bytes and part 3 holds 5000; a
                // split size of zero throws ArithmeticException here.
                long remainingBytes = sourceSize % bytesPerSplit;
                long numSplits = sourceSize / bytesPerSplit;
                PoSyncLogUtils.LOGD(TAG, " sourceSize : " + sourceSize + " bytesPerSplit : " + bytesPerSplit);
                for (int i = 1; i <= numSplits; i++) {
                    bw = new BufferedOutputStream(new FileOutputStream(mSplitDestDir + "/" + mSplitFilePrefix + i));
                    long bufferSize = 8192;
                    // Large parts are copied in 8192-byte chunks plus one leftover read, so a
                    // 10000-byte part takes one 8192-byte read and one 1808-byte read.
                    if (bytesPerSplit > bufferSize) {
                        long numReads = bytesPerSplit / bufferSize;
                        long numRemainingRead = bytesPerSplit % bufferSize;
                        for (int j = 0; j < numReads; j++) {
                            readWrite(raf, bw, bufferSize);
                        }
                        if (numRemainingRead > 0) {
                            readWrite(raf, bw, numRemainingRead);
                        }
                    } else {
                        readWrite(raf, bw, bytesPerSplit);
                    }
                    bw.close();
                    PoSyncLogUtils.LOGD(TAG, " split file : " + mSplitDestDir + "/" + mSplitFilePrefix + i);
                }
                // Part number numSplits + 1 holds the tail; an exact multiple, such as 20000 bytes
                // with size 10000, produces no such part.
                if (remainingBytes > 0) {
                    bw = new BufferedOutputStream(new FileOutputStream(mSplitDestDir + "/" + mSplitFilePrefix + (numSplits + 1)));
                    readWrite(raf, bw, remainingBytes);
                    bw.close();
                }
                PoSyncLogUtils.LOGD(TAG, "splitFileRunnable end");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bw != null)
                        bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads once into a new buffer of numBytes and writes that buffer unless the read reports end
     * of file; the file pointer advances with each call, which is what chains the parts together.
     */
    private void readWrite(RandomAccessFile raf, BufferedOutputStream bw,
                           long numBytes) throws IOException {
        byte[] buffer = new byte[(int) numBytes];
        int val = raf.read(buffer);
        if (val != -1) {
            bw.write(buffer);
        }
    }
}
