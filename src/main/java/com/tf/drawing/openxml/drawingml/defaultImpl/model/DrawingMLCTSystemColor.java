package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A system colour (sysClr), named by val.
 */
public class DrawingMLCTSystemColor {
    public String val;
}
