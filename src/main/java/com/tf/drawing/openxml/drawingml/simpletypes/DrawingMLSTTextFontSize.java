package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * A font size in hundredths of a point.
 */
public class DrawingMLSTTextFontSize {
    public Integer value;
}
