package com.tf.common.imageutil;

/**
 * Thrown when a picture's drawing stops because its CancelCheck says it was called off.
 */
public class DrawingRenderingCanceledException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
