package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.ColorScheme;
import java.io.Serializable;

/**
 * A DrawingML theme (theme part of a package or of a presentation's master).
 */
public class DrawingMLTheme implements ITheme, Serializable {

    private ColorScheme colorScheme;

    @Override
    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
