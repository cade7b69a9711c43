package com.tf.xcom.filleffect;

import ax.bx.cx.Color2;
import app.shared.core.ByteSource;

import com.tf.common.imageutil.TFPicture;

/**
 * A pattern fill: the pattern (by the codes that XlsxReadUtil.getPatternFillType gives) in its
 * foreground colour on its background colour, drawn as an 8 by 8 tile.
 */
public class ColorValues {

    /** Image type 3 of ImageTypeDetector: a BMP. */
    private static final int TYPE_BMP = 3;
    static final int SIZE = 8;

    public final int patternIndex;
    public final Color2 foreground;
    public final Color2 background;

    /** A null colour is black for the foreground and white for the background. */
    public ColorValues(int patternIndex, Color2 foreground, Color2 background) {
        this.patternIndex = patternIndex;
        this.foreground = foreground != null ? foreground : new Color2(0, 0, 0);
        this.background = background != null ? background : new Color2(255, 255, 255);
    }

    /**
     * Whether the pattern's foreground covers the point of the tile. Patterns without a drawing
     * of their own are a solid fill.
     */
    static boolean isSet(int patternIndex, int x, int y) {
        switch (patternIndex) {
            case 0: // none
                return false;
            case 3: // mediumGray: half
                return (x + y) % 2 == 0;
            case 19: // darkGray: three quarters
                return !(x % 2 == 0 && y % 2 == 0);
            case 26: // lightGray: a quarter
                return x % 2 == 0 && y % 2 == 0;
            case 18: // gray125: an eighth
                return y % 2 == 0 && (x + y) % 4 == 0;
            case 10: // gray0625: a sixteenth
                return y % 4 == 0 && (2 * x + y) % 8 == 0;
            case 45: // darkHorizontal
                return y % 4 < 2;
            case 13: // lightHorizontal
                return y % 4 == 0;
            case 37: // darkVertical
                return x % 4 < 2;
            case 5: // lightVertical
                return x % 4 == 0;
            case 20: // darkDown
                return (x - y + SIZE) % 4 < 2;
            case 4: // lightDown
                return (x - y + SIZE) % 4 == 0;
            case 28: // darkUp
                return (x + y) % 4 < 2;
            case 12: // lightUp
                return (x + y) % 4 == 0;
            case 25: // darkGrid
                return x % 4 < 2 || y % 4 < 2;
            case 9: // lightGrid
                return x % 4 == 0 || y % 4 == 0;
            case 40: // darkTrellis
                return (x + y) % 2 == 0 || x % 4 == 0;
            case 34: // lightTrellis
                return (x + y) % 4 == 0 || (x - y + SIZE) % 4 == 0;
            default: // solid
                return true;
        }
    }

    /** The tile as an uncompressed 24-bit BMP picture. */
    public TFPicture toPicture() {
        int rowBytes = SIZE * 3;
        byte[] bmp = new byte[54 + rowBytes * SIZE];
        putInt(bmp, 0, 0x4D42, 2);
        putInt(bmp, 2, bmp.length, 4);
        putInt(bmp, 10, 54, 4);
        putInt(bmp, 14, 40, 4);
        putInt(bmp, 18, SIZE, 4);
        putInt(bmp, 22, SIZE, 4);
        putInt(bmp, 26, 1, 2);
        putInt(bmp, 28, 24, 2);
        putInt(bmp, 34, rowBytes * SIZE, 4);
        for (int y = 0; y < SIZE; y++) {
            // BMP rows run from the bottom up.
            int row = 54 + (SIZE - 1 - y) * rowBytes;
            for (int x = 0; x < SIZE; x++) {
                Color2 color = isSet(patternIndex, x, y) ? foreground : background;
                bmp[row + x * 3] = (byte) color.blue;
                bmp[row + x * 3 + 1] = (byte) color.green;
                bmp[row + x * 3 + 2] = (byte) color.red;
            }
        }
        return new TFPicture(ByteSource.fromBytes(bmp), TYPE_BMP);
    }

    private static void putInt(byte[] data, int offset, int value, int length) {
        for (int i = 0; i < length; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
