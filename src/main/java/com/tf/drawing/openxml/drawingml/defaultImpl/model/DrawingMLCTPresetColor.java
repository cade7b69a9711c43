package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A preset colour (prstClr), named by val.
 */
public class DrawingMLCTPresetColor {
    public String val;
}
