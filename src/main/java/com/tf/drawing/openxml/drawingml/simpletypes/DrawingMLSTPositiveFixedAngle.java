package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * An angle from 0 up to 360 degrees (21,600,000).
 */
public class DrawingMLSTPositiveFixedAngle {
    public DrawingMLSTAngle value;
}
