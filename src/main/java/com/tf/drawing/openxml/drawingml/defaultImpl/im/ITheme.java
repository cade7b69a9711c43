package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.ColorScheme;

/**
 * A document theme.
 */
public interface ITheme {

    /** The theme's colour scheme, or null when it has none. */
    ColorScheme getColorScheme();
}
