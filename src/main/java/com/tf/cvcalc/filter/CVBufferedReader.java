package com.tf.cvcalc.filter;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Reads separated text line by line.
 */
public class CVBufferedReader extends BufferedReader {

    public CVBufferedReader(Reader in) {
        super(in);
    }
}
