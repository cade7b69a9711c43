/*
 * Hue, saturation and luminance of an hslClr, read by ColorValues as int values.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * A hue, saturation and luminance colour (hslClr).
 */
public class DrawingMLCTHslColor {
    /**
     * Read as hue.value.value, one level deeper than sat and lum.
     */
    public DrawingMLSTPositiveFixedAngle hue;
    public DrawingMLSTPercentage sat;
    public DrawingMLSTPercentage lum;
}
