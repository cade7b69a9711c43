package com.tf.drawing.util;

/**
 * Lengths of the drawing model in screen units.
 */
public final class UnitUtil {

    /** EMU in one pixel at 96 dots per inch (914400 EMU an inch). */
    private static final float EMU_PER_PIXEL = 9525f;

    private UnitUtil() {}

    /** A length in EMU as pixels. */
    public static float toUnit(long emu) {
        return emu / EMU_PER_PIXEL;
    }
}
