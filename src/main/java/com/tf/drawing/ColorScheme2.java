package com.tf.drawing;

import ax.bx.cx.Color2;

/**
 * What holds shapes (a slide, a group, a sheet's drawing): it gives the colours of its colour
 * scheme to the scheme colours of its shapes.
 */
public interface ColorScheme2 {

    /** The colour at the index of the scheme. */
    Color2 getSchemeColor(int index);
}
