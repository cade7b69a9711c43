package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * No fill (noFill).
 */
public class DrawingMLCTNoFillProperties {
}
