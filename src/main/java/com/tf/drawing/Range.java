package com.tf.drawing;

import java.io.Serializable;

/**
 * The range an adjust handle may move in, from min to max.
 */
public class Range implements Serializable {

    public Argument min;
    public Argument max;

    @Override
    public String toString() {
        return "[" + min + "," + max + "]";
    }
}
