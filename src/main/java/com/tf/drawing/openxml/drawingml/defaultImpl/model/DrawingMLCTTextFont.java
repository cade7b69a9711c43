package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A text font (latin, ea or cs): its typeface and pitch and family.
 */
public class DrawingMLCTTextFont {
    public String typeface;
    public Byte pitchFamily;
}
