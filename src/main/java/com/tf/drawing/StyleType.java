package com.tf.drawing;

/**
 * The references of a shape's style (a:style) to its theme: line, fill, effect and font.
 */
public enum StyleType {
    lnRef, fillRef, effectRef, fontRef
}
