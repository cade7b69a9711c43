package com.tf.show.filter;

import java.io.IOException;

/**
 * Writes a presentation out in one file format.
 */
public interface ShowWriter {

    /** Writes the document; false when it could not be written. */
    boolean write() throws IOException, ShowFilterException;
}
