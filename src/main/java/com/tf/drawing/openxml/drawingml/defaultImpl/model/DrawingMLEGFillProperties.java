package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A choice of one fill element (noFill, solidFill or gradFill).
 */
public class DrawingMLEGFillProperties {
    public Object object;
}
