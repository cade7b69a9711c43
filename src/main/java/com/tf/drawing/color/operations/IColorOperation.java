package com.tf.drawing.color.operations;

/**
 * One step that changes a colour's components, as a DrawingML colour transform does.
 */
public interface IColorOperation extends Cloneable, java.io.Serializable {

    IColorOperation copy();

    void apply(ColorValues colorValues);
}
