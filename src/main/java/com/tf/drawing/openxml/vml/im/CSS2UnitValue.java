package com.tf.drawing.openxml.vml.im;

import com.fenvidor.android.common.app.DisplayInfo;

/** Converts a length given as text in a unit to twips (1440 an inch) or to screen pixels. */
public final class CSS2UnitValue {

    /** A length's unit and how many of it make one inch. */
    public enum Unit {
        emu(914400f);

        final float perInch;

        Unit(float perInch) {
            this.perInch = perInch;
        }
    }

    private CSS2UnitValue() {
    }

    public static float toTwips(String value, Unit unit) {
        return Float.parseFloat(value) * 1440f / unit.perInch;
    }

    public static float toPixels(String value, Unit unit) {
        return toTwips(value, unit) * DisplayInfo.density / 1440f;
    }
}
