package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A scheme colour (schemeClr), named by val.
 */
public class DrawingMLCTSchemeColor {
    public String val;
}
