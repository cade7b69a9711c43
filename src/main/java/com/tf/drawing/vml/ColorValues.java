package com.tf.drawing.vml;

/**
 * Gives the commands of a VML path.
 */
public interface ColorValues {

    IMsoArray[] getSegments();
}
