/*
 * Builds a small placeable WMF and a small EMF in little-endian buffers and loads each into a
 * TFMetaPictureBoard. Each is drawn with native graphics onto a bitmap of the board's own pixel
 * size, and the test checks the size and chosen pixels. The WMF's size comes from its units per
 * inch, and the EMF's size comes from its frame in hundredths of a millimetre.
 */
package com.tf.common.imageutil.mf;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.rensanor.io.RoBinary;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TFMetaPictureBoardTest {

    private static Bitmap draw(TFMetaPictureBoard board) {
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable drawable = board.render(bitmap.getWidth(), bitmap.getHeight(), null);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void placeableWmfLoadsAtItsSizeAndDrawsItsRecords() {
        // The 106 bytes are a 22-byte placeable header, an 18-byte standard header, and records of
        // 14, 8, 16, 8, 14 and 6 bytes.
        ByteBuffer wmf = ByteBuffer.allocate(106).order(ByteOrder.LITTLE_ENDIAN);
        // placeable header: key, handle, bounds 0,0,200,100, 200 units an inch, reserved, checksum
        wmf.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 200).putShort((short) 100).putShort((short) 200).putInt(0).putShort((short) 0);
        // standard header of 9 words
        wmf.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(0).putShort((short) 2)
                .putInt(8).putShort((short) 0);
        // a red solid brush and the null pen, both selected, then a rectangle from 100,0 to 200,100
        wmf.putInt(7).putShort((short) 0x02FC).putShort((short) 0).putInt(0x0000FF).putShort((short) 0);
        wmf.putInt(4).putShort((short) 0x012D).putShort((short) 0);
        wmf.putInt(8).putShort((short) 0x02FA).putShort((short) 5).putInt(0).putInt(0);
        wmf.putInt(4).putShort((short) 0x012D).putShort((short) 1);
        // WMF stores the rectangle's parameters in reverse order: bottom 100, right 200, top 0,
        // left 100.
        wmf.putInt(7).putShort((short) 0x041B).putShort((short) 100).putShort((short) 200).putShort((short) 0)
                .putShort((short) 100);
        wmf.putInt(3).putShort((short) 0);

        TFMetaPictureBoard board = new TFMetaPictureBoard();
        board.load(RoBinary.fromBytes(wmf.array()), 0);
        // 200 by 100 units at 200 units an inch is one inch by half an inch, or 96 by 48 pixels.
        assertEquals(96, board.getWidth());
        assertEquals(48, board.getHeight());
        Bitmap bitmap = draw(board);
        // The rectangle covers the right half, x 48 to 96, so (72, 24) is red and (24, 24) stays
        // transparent.
        assertEquals(Color.RED, bitmap.getPixel(72, 24));
        assertEquals(0, bitmap.getPixel(24, 24));
    }

    @Test
    public void emfStockBlackBrushFillsAnEllipse() {
        ByteBuffer emf = ByteBuffer.allocate(144).order(ByteOrder.LITTLE_ENDIAN);
        // header: bounds 0,0,99,99 and a frame of 2540 x 2540 hundredths of a millimetre
        emf.putInt(1).putInt(88).putInt(0).putInt(0).putInt(99).putInt(99).putInt(0).putInt(0).putInt(2540)
                .putInt(2540).putInt(0x464D4520);
        emf.position(88);
        // These records select stock object 4 with the high bit set, the black brush, then draw an
        // ellipse in the box 0,0,100,100, then end the file: 88 + 12 + 24 + 20 = 144 bytes.
        emf.putInt(37).putInt(12).putInt(0x80000004);
        emf.putInt(42).putInt(24).putInt(0).putInt(0).putInt(100).putInt(100);
        emf.putInt(14).putInt(20);

        TFMetaPictureBoard board = new TFMetaPictureBoard();
        board.load(RoBinary.fromBytes(emf.array()), 0);
        // 2540 hundredths of a millimetre is 25.4 mm, one inch, so 96 pixels.
        assertEquals(96, board.getWidth());
        Bitmap bitmap = draw(board);
        assertEquals(Color.BLACK, bitmap.getPixel(48, 48));
        // (48, 48) is the ellipse's centre. (2, 2) lies about 65 pixels from it, outside a
        // 48-pixel radius, so it stays transparent.
        assertEquals(0, bitmap.getPixel(2, 2));
    }
}
