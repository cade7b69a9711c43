package com.tf.ni;

/** STAND-IN for the native Word engine's selection record: character offsets in the story. */
public class Range {
    public boolean mValid;
    public int mStart;
    public int mEnd;
}
