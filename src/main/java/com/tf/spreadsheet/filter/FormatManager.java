package com.tf.spreadsheet.filter;

/**
 * Converts the alignment bits of a cell format's flags into the alignment codes of differential
 * formats.
 */
public class FormatManager {

    private final boolean openXml;

    /** @param openXml whether the formats come from an Open XML part */
    public FormatManager(boolean openXml) {
        this.openXml = openXml;
    }

    /**
     * The horizontal alignment code (0 general, 1 left, 2 centre, 3 right, 4 fill, 5 justify, 6
     * centre across, 7 distributed) of the flag bits that XlsxReadUtil.getAlignmentValue gives.
     */
    public static int toHorizontalAlignment(int flag) {
        int bits = (flag >>> 23) & 0x7F;
        int code = 0;
        while (bits != 0) {
            code++;
            bits >>>= 1;
        }
        return code;
    }

    /** The vertical alignment code (0 top, 1 centre, 2 bottom, 3 justify, 4 distributed). */
    public static int toVerticalAlignment(int flag) {
        int bits = (flag >>> 19) & 0xF;
        int code = 0;
        while (bits != 0) {
            code++;
            bits >>>= 1;
        }
        return code;
    }

    /**
     * The palette index of a colour's indexed value: 0 to 63 the palette's colours, 64 the
     * window text and 65 the window background; any other value is the window text.
     */
    public byte getFormatIndex(int index) {
        if (index < 0 || index > 65) {
            return 64;
        }
        return (byte) index;
    }
}
