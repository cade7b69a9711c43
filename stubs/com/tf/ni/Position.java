package com.tf.ni;

/** STAND-IN for the native Word engine's point record: a scroll or handle position in pixels. */
public class Position {
    public float x;
    public float y;
}
