package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * A linear RGB colour (scrgbClr), each component a percentage.
 */
public class DrawingMLCTScRgbColor {
    public DrawingMLSTPercentage r;
    public DrawingMLSTPercentage g;
    public DrawingMLSTPercentage b;
}
