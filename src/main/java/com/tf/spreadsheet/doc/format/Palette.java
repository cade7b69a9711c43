package com.tf.spreadsheet.doc.format;

import ax.bx.cx.Color2;

/**
 * The colour palette of a workbook: the RGB value of each colour index (8 to 63 the book's
 * colours, 0 to 7 the basic colours, 64 the window text and 65 the window background).
 */
public class Palette {

    private static final int[] DEFAULT_COLORS = {
            0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
            0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
            0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
            0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
            0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
            0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
            0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
            0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333,
            0x000000, 0xFFFFFF };

    private final int[] colors = DEFAULT_COLORS.clone();

    /** Whether the book sets colours of its own. */
    public boolean customized;

    /** The RGB value of the colour index; black for an index outside the palette. */
    public int getColor(int index) {
        return index >= 0 && index < colors.length ? colors[index] : 0;
    }

    public void setColor(byte index, int rgb) {
        colors[index] = rgb & 0xFFFFFF;
    }

    /**
     * The index of the book's colour (8 to 63) that is nearest the given colour; an equal colour
     * gives its first index.
     */
    public byte findIndex(Color2 color) {
        int rgb = color.getRGB();
        int best = 8;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 8; i < 64; i++) {
            int r = ((colors[i] >> 16) & 255) - ((rgb >> 16) & 255);
            int g = ((colors[i] >> 8) & 255) - ((rgb >> 8) & 255);
            int b = (colors[i] & 255) - (rgb & 255);
            long distance = (long) r * r + (long) g * g + (long) b * b;
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return (byte) best;
    }
}
