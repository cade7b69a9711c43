package com.tf.common.imageutil;

/**
 * How a picture is to be drawn. The metafile readers draw a picture as it is and read none.
 */
public class DrawOptions {
}
