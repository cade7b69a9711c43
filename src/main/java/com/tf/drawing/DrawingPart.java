package com.tf.drawing;

/**
 * A document's drawing part, which holds the pictures that its shapes show.
 */
public interface DrawingPart {
    BlipStore getBlipStore();
}
