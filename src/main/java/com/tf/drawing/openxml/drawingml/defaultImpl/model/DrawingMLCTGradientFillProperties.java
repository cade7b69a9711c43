package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient fill (gradFill): its list of stops.
 */
public class DrawingMLCTGradientFillProperties {
    public DrawingMLCTGradientStopList gsLst;
}
