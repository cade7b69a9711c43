/*
 * The six-hex-digit val that ColorValues packs into an int.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

/**
 * An RGB colour (srgbClr).
 */
public class DrawingMLCTSRgbColor {
    public DrawingMLSTHexBinary3 val;
}
