package com.fenvidor.android.common.util;

import android.os.Debug;

/**
 * Memory the process uses outside the Java heap.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** Bytes of the native heap in use (bitmaps' pixels and native libraries' allocations). */
    public static long getNativeMemorySize() {
        return Debug.getNativeHeapAllocatedSize();
    }
}
