package com.tf.spreadsheet.filter;

/**
 * Maps the indexed colours that files write to the workbook palette's colour indexes.
 */
public class ColorIndexMapper {

    /** The index of the window text colour, which stands for the automatic colour. */
    private static final byte AUTOMATIC = 64;

    private final boolean openXml;

    /**
     * @param openXml whether the indexes come from an Open XML part, whose indexes are the
     *            palette's; else they come from the binary format, which writes 0x7FFF for the
     *            automatic colour
     */
    public ColorIndexMapper(boolean openXml) {
        this.openXml = openXml;
    }

    /** The palette index of the colour id; the automatic colour for an id outside the palette. */
    public byte map(int colorId) {
        if (!openXml && colorId == 0x7FFF) {
            return AUTOMATIC;
        }
        return colorId >= 0 && colorId <= 65 ? (byte) colorId : AUTOMATIC;
    }
}
