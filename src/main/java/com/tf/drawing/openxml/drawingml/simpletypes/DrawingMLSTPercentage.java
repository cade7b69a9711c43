package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * A percentage in 1,000ths of a percent (100,000 is 100%).
 */
public class DrawingMLSTPercentage {
    public Integer value;
}
