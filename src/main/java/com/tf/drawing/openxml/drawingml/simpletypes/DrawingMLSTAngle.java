package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * An angle in 60,000ths of a degree.
 */
public class DrawingMLSTAngle {
    public Integer value;
}
