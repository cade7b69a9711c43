/*
 * Recognises a pattern tile that ColorValues.toPicture drew. It checks the BMP header, marks each
 * pixel by whether it matches the top-left pixel's colour, and compares that mask with each
 * pattern's drawing from ColorValues.isSet, either directly or inverted, because the top-left
 * pixel may be foreground or background. The pixel and readInt helpers read little-endian values
 * straight from the bytes.
 */
package com.tf.xcom.filleffect;

import com.tf.common.imageutil.TFPicture;

/**
 * Finds the pattern of a pattern fill's tile.
 */
public final class FillEffectUtil {

    /** The pattern codes that ColorValues draws. */
    private static final int[] PATTERNS = { 1, 0, 3, 4, 5, 9, 10, 12, 13, 18, 19, 20, 25, 26, 28, 34, 37, 40, 45 };

    private FillEffectUtil() {
    }

    /**
     * The pattern code of a tile that ColorValues drew (an 8 by 8, 24-bit BMP): the code whose
     * drawing marks the same points, in either colour; -1 for another picture.
     */
    public static int getPatternIndex(TFPicture picture) {
        if (picture == null || picture.binary == null) {
            return -1;
        }
        byte[] data = picture.binary.getBytes();
        int size = ColorValues.SIZE;
        // The data must hold the 54-byte header plus 8 × 8 × 3 = 192 pixel bytes (246 in all).
        // Offsets 18 and 22 hold the width and height, and offset 28 holds the bit depth.
        if (data.length < 54 + size * size * 3 || data[0] != 'B' || data[1] != 'M' || readInt(data, 18) != size
                || readInt(data, 22) != size || (data[28] & 0xFF) != 24) {
            return -1;
        }
        // This is the pixel data's start, read from the header; ColorValues writes 54.
        int offset = readInt(data, 10);
        int first = pixel(data, offset, 0, 0);
        boolean[] marked = new boolean[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                marked[y * size + x] = pixel(data, offset, x, y) == first;
            }
        }
        // The first match wins. A tile of one colour marks every point, so it matches pattern 1
        // (solid, all set) before 0.
        for (int pattern : PATTERNS) {
            boolean same = true;
            boolean inverse = true;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    boolean set = ColorValues.isSet(pattern, x, y);
                    same &= set == marked[y * size + x];
                    inverse &= set != marked[y * size + x];
                }
            }
            if (same || inverse) {
                return pattern;
            }
        }
        return -1;
    }

    private static int pixel(byte[] data, int offset, int x, int y) {
        int size = ColorValues.SIZE;
        // Rows are stored bottom-up, so y is flipped. Each row is 8 × 3 = 24 bytes, already a
        // multiple of 4, so there is no padding.
        int index = offset + (size - 1 - y) * size * 3 + x * 3;
        return (data[index] & 0xFF) | (data[index + 1] & 0xFF) << 8 | (data[index + 2] & 0xFF) << 16;
    }

    /**
     * This reads a little-endian 32-bit value.
     */
    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }
}
