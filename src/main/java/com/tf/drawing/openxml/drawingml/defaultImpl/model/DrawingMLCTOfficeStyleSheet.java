package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A theme part (a:theme): its base styles.
 */
public class DrawingMLCTOfficeStyleSheet {

    public DrawingMLCTBaseStyles themeElements;
}
