package com.tf.drawing.color.operations;

/**
 * The component that PickComponentRemainder works on.
 */
public enum PickComponentRemainder$Target {
    RED, GREEN, BLUE, HUE, SATURATION, LUMINANCE, ALPHA
}
