package com.rensanor.io;

/**
 * A binary that accepts access hints.
 */
public interface HintableBinary {

    void setHint(int key);
}
