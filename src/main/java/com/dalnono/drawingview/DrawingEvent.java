/*
 * Lets one class fill several unrelated roles, and the role sets what mPoints, mAction and mSize
 * mean: a float buffer of x,y pairs, an RC4 keystream, an MP4 sample-size box, or a barcode-task
 * continuation. For RC4, construct with type 4, call setKey once, then call write once for each
 * byte. Each method casts mPoints to its own role's type, so a call that does not match the
 * constructed role throws.
 */
package com.dalnono.drawingview;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.mp4.AtomParsers$SampleSizeBox;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class DrawingEvent implements AtomParsers$SampleSizeBox, SuccessContinuation {
    public Object mPoints;
    public int mAction;
    public int mSize;

    /**
     * Type 4 makes the 256-entry RC4 state, 5 a 256-slot DrawingEvent array, 6 leaves mPoints
     * null, and any other type a 20000-float buffer for up to 10000 points.
     */
    public DrawingEvent(int type) {
        switch (type) {
            case 4:
                // RC4 state table
                mPoints = new int[256];
                return;
            case 5:
                mPoints = new DrawingEvent[256];
                mAction = 0;
                mSize = 0;
                return;
            case 6:
                return;
        }
        mPoints = new float[20000];
    }

    public DrawingEvent(Object points, int action, int size) {
        mPoints = points;
        mAction = action;
        mSize = size;
    }

    public DrawingEvent() {
    }

    /**
     * Has no bounds check, so the 10001st point in a 20000-float buffer throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void add(float x, float y) {
        Object pObj = mPoints;
        ((float[]) pObj)[mSize] = x;
        ((float[]) pObj)[(mSize + 1)] = y;
        mSize += 2;
    }

    @Override
    public final int getFixedSampleSize() {
        return mAction;
    }

    @Override
    public final int getSampleCount() {
        return mSize;
    }

    @Override
    public final int readNextSampleSize() {
        // -1 means the sizes vary and are read from the ParsableByteArray; any other value is the
        // fixed size.
        if (mAction == -1) {
            return ((ParsableByteArray) mPoints).readUnsignedIntToInt();
        }
        return mAction;
    }

    // RC4 key scheduling
    public final void setKey(byte[] key) {
        mAction = 0;
        mSize = 0;
        int j = 0;
        int i = 0;
        if ((key.length < 1) || (key.length > 32))
            throw new IllegalArgumentException("number of bytes must be between 1 and 32");
        while (i < ((int[]) mPoints).length) {
            ((int[]) mPoints)[i] = i;
            i += 1;
        }
        i = 0;
        int k = 0;
        while (j < ((int[]) mPoints).length) {
            int keyByte = key[i];
            // Java bytes are signed, so -1 becomes 255.
            if (keyByte < 0)
                keyByte += 256;
            int[] pArr = (int[]) mPoints;
            int iSeq = pArr[j];
            k = (keyByte + iSeq + k) % 256;
            pArr[j] = pArr[k];
            pArr[k] = iSeq;
            // The key repeats over the 256 steps; a 3-byte key supplies bytes 0,1,2,0,1,…
            i = (i + 1) % key.length;
            j += 1;
        }


    }

    @Override
    public final Task then(Object result) {
        BarcodeScannerImpl scanner = (BarcodeScannerImpl) mPoints;
        List list = (List) result;
        scanner.getClass();
        return Tasks.forResult(list);
    }

    // Encrypts one byte with the RC4 keystream and writes it
    public final void write(byte value, OutputStream stream) throws IOException {
        // mAction and mSize act as RC4's i and j, which setKey resets to zero.
        mAction = ((mAction + 1) % 256);
        int[] pArr = (int[]) mPoints;
        int swap = pArr[mAction];
        mSize = ((mSize + swap) % 256);
        pArr[mAction] = pArr[mSize];
        pArr[mSize] = swap;
        // XOR with state[(state[i]+state[j]) % 256], so the same call on the same key state also
        // decrypts.
        stream.write(value ^ (byte) ((int[]) mPoints)[((((int[]) mPoints)[mAction] + ((int[]) mPoints)[mSize]) % 256)]);
    }
}
