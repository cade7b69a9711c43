package com.tf.show.util;

/**
 * Something that holds memory it can let go of (cached images, slide data) when the heap runs
 * short.
 */
public interface MemoryController {

    void releaseMemory();
}
