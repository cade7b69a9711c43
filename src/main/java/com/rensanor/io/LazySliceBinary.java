package com.rensanor.io;

/**
 * A binary that can hand out a window of itself as a binary of its own.
 */
public interface LazySliceBinary {

    boolean canSlice();

    RoBinary slice(int offset, int length);
}
