package com.tf.drawing.openxml.drawingml.im;

/**
 * What a DrawingML handler reads against, by its kind: for pictures, the blip store that takes
 * the pictures that the drawing names.
 */
public class DrawingMLImportContext {

    public enum Type {
        PICTURE
    }

    public final Type type;
    public final Object value;

    public DrawingMLImportContext(Type type, Object value) {
        this.type = type;
        this.value = value;
    }
}
