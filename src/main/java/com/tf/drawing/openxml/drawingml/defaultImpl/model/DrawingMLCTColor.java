package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour element that holds one colour choice.
 */
public class DrawingMLCTColor {
    public DrawingMLEGColorChoice _EG_ColorChoice;
}
