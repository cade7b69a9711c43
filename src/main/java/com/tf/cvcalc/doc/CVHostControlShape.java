package com.tf.cvcalc.doc;

import com.tf.drawing.DefaultShape;

/**
 * A shape that hosts a control or an embedded chart on a sheet. Its colours are its host's, so
 * the reader leaves its scheme colours as they are.
 */
public class CVHostControlShape extends DefaultShape {
}
