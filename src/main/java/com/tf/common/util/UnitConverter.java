package com.tf.common.util;

import android.content.res.Resources;

/** The engine's model unit, twips (1/1440 inch), and screen pixels at the screen's density. */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static float modelToPixel(float model) {
        return model * Resources.getSystem().getDisplayMetrics().densityDpi / 1440f;
    }

    public static float pixelToModel(float pixel) {
        return pixel * 1440f / Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
