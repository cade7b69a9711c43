package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient stop (gs): its colour.
 */
public class DrawingMLCTGradientStop {
    public DrawingMLEGColorChoice _EG_ColorChoice;
}
