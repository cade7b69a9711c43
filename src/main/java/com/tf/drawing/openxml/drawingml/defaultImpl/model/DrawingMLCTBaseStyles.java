package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A theme's base styles (a:themeElements): its colour scheme, font scheme and format scheme.
 */
public class DrawingMLCTBaseStyles {
}
