package com.tf.drawing.util;

import ax.bx.cx.Color2;

import com.tf.common.imageutil.DrawOptions;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;

/**
 * Helpers that read a shape's formats for drawing.
 */
public final class ShapeUtil {

    private ShapeUtil() {}

    /**
     * The options that the shape's picture format gives: its transparent (key) colour and its
     * duotone colours; the rest as they are.
     */
    public static DrawOptions getOptions(IShape shape) {
        DrawOptions options = new DrawOptions();
        BlipFormat blip = shape.getBlipFormat();
        if (blip != null) {
            Object key = blip.getObjectProperty(BlipFormat.TRANSPARENT_COLOR_KEY);
            options.keyColor = key instanceof Color2 ? (Color2) key : null;
            MSOColor[] duotone = blip.getDuotoneColors();
            if (duotone != null && duotone.length >= 2 && duotone[0] != null && duotone[1] != null) {
                options.duotone = true;
                options.duotoneColor1 = duotone[0].resolve(shape);
                options.duotoneColor2 = duotone[1].resolve(shape);
            }
        }
        return options;
    }

    /** The ARGB value of a colour given by its own RGB value. */
    public static int toColor(MSOColor color) {
        return color == null ? 0 : color.resolve(null).getValue();
    }
}
