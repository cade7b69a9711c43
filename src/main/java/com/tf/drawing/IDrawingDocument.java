package com.tf.drawing;

/**
 * The document whose slides or sheets hold shapes.
 */
public interface IDrawingDocument {
}
