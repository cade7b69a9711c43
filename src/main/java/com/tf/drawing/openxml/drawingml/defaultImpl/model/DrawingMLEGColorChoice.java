package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A choice of one colour element (srgbClr, schemeClr, prstClr, sysClr, hslClr or scrgbClr).
 */
public class DrawingMLEGColorChoice {
    public Object object;
}
