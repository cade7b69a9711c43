package com.tf.drawing.util;

/**
 * Converts drawing lengths, given in twips (1/1440 inch), to EMUs (914400 an inch) and to screen
 * pixels (96 an inch).
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    public static long toEmu(int twips) {
        return twips * 635L;
    }

    public static int toPixel(int twips) {
        return Math.round(twips / 15f);
    }
}
