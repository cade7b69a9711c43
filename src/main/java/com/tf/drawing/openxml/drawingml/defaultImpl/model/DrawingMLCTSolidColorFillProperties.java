package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A solid fill (solidFill): one colour.
 */
public class DrawingMLCTSolidColorFillProperties {
    public DrawingMLEGColorChoice _EG_ColorChoice;
}
