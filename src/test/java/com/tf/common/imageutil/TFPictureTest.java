/*
 * Builds short picture headers byte by byte and checks the type code and pixel size that TFPicture
 * reads from them. The cases are PNG, JPEG, a placeable WMF, and headers it cannot read, which
 * give -1.
 */
package com.tf.common.imageutil;

import static org.junit.Assert.assertEquals;

import com.rensanor.io.RoBinary;

import org.junit.Test;

public class TFPictureTest {

    /**
     * Each int is cast to a byte, so values above 127 such as 0x89 or 0xFF keep their bit pattern.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void detectsTheFormatAndReadsTheSizeFromTheHeader() {
        TFPicture png = new TFPicture(RoBinary.fromBytes(bytes(0x89, 'P', 'N', 'G', 13, 10, 26, 10,
                0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 1, 44, 0, 0, 0, 200)));
        assertEquals(4, png.type);
        // Width and height are big-endian four-byte numbers after IHDR: 1 × 256 + 44 = 300, and
        // 200.
        assertEquals(300, png.getWidth());
        assertEquals(200, png.getHeight());

        TFPicture jpeg = new TFPicture(RoBinary.fromBytes(bytes(0xFF, 0xD8, 0xFF, 0xE0, 0, 4, 0, 0,
                0xFF, 0xC0, 0, 17, 8, 1, 0xE0, 2, 0x80, 3)));
        assertEquals(1, jpeg.type);
        assertEquals(640, jpeg.getWidth());
        assertEquals(480, jpeg.getHeight());
    }

    @Test
    public void metafileSizeFollowsItsUnitsPerInch() {
        // placeable WMF: key, handle, bounds 0,0,1440,720 and 1440 units an inch
        TFPicture wmf = new TFPicture(RoBinary.fromBytes(bytes(0xD7, 0xCD, 0xC6, 0x9A, 0, 0,
                0, 0, 0, 0, 0xA0, 0x05, 0xD0, 0x02, 0xA0, 0x05)), 7);
        assertEquals(2, wmf.type);
        // 1440 units at 1440 an inch is one inch, or 96 pixels; 720 units is half an inch, or 48
        // pixels.
        assertEquals(96, wmf.getWidth());
        assertEquals(48, wmf.getHeight());
    }

    @Test
    public void unknownOrBrokenHeadersLeaveTheSizeUnknown() {
        TFPicture unknown = new TFPicture(RoBinary.fromBytes(new byte[32]));
        assertEquals(-1, unknown.type);
        assertEquals(-1, unknown.getWidth());

        TFPicture badPng = new TFPicture(RoBinary.fromBytes(bytes(0x89, 'P', 'N', 'G', 13, 10, 26, 10,
                0, 0, 0, 12, 'I', 'H', 'D', 'R', 0, 0, 1, 44, 0, 0, 0, 200)));
        // The IHDR length here is 12 instead of 13, and that alone leaves the height at -1.
        assertEquals(-1, badPng.getHeight());
    }
}
