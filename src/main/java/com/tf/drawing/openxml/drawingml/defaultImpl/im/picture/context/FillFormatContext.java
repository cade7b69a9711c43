package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

/** A fill of a theme's fill style list, by its element (solidFill, gradFill, noFill, ...). */
public class FillFormatContext {

    public final String fillType;

    public FillFormatContext(String fillType) {
        this.fillType = fillType;
    }
}
