package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

/**
 * Which of a theme's fonts text takes: the Latin one, or the East Asian one.
 */
public enum FontContext {
    DEFAULT_CONTEXT, EAST_ASIAN_CONTEXT
}
