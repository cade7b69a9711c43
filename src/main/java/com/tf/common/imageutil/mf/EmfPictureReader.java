package com.tf.common.imageutil.mf;

import app.shared.core.ByteSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads an enhanced metafile (EMF): the header's frame (in 0.01 mm) gives the size at 96 dpi and
 * its bounds the window, then the records are read until EOF: window origin and extent, pens,
 * brushes and stock objects, moves and lines, rectangles, ellipses, polygons and polylines.
 */
public class EmfPictureReader extends MetaPictureReader {

    public EmfPictureReader(ByteSource source, int type) {
        ByteBuffer in = ByteBuffer.wrap(source.getBytes()).order(ByteOrder.LITTLE_ENDIAN);
        windowX = in.getInt(8);
        windowY = in.getInt(12);
        windowWidth = in.getInt(16) - windowX + 1;
        windowHeight = in.getInt(20) - windowY + 1;
        width = Math.round((in.getInt(32) - in.getInt(24)) * 96 / 2540f);
        height = Math.round((in.getInt(36) - in.getInt(28)) * 96 / 2540f);
        int pos = 0;
        while (pos + 8 <= in.limit()) {
            int recordType = in.getInt(pos);
            int size = in.getInt(pos + 4);
            if (recordType == 14 || size < 8) { // EOF
                break;
            }
            read(in, recordType, pos + 8);
            pos += size;
        }
    }

    private void read(ByteBuffer in, int recordType, int p) {
        switch (recordType) {
            case 9: // SETWINDOWEXTEX
                windowWidth = in.getInt(p);
                windowHeight = in.getInt(p + 4);
                break;
            case 10: // SETWINDOWORGEX
                windowX = in.getInt(p);
                windowY = in.getInt(p + 4);
                break;
            case 38: // CREATEPEN: index, style, width (x, y), colour
                setObject(in.getInt(p), createPen(in.getInt(p + 4) & 0xFF, in.getInt(p + 8), in.getInt(p + 16)));
                break;
            case 39: // CREATEBRUSHINDIRECT: index, style, colour, hatch
                setObject(in.getInt(p), createBrush(in.getInt(p + 4), in.getInt(p + 8)));
                break;
            case 37: // SELECTOBJECT: an index, or a stock object with the high bit set
                int index = in.getInt(p);
                if (index < 0) {
                    selectStock(index & 0x7FFFFFFF);
                } else {
                    selectObject(index);
                }
                break;
            case 40: // DELETEOBJECT
                deleteObject(in.getInt(p));
                break;
            case 27: // MOVETOEX
                moveTo(in.getInt(p), in.getInt(p + 4));
                break;
            case 54: // LINETO
                lineTo(in.getInt(p), in.getInt(p + 4));
                break;
            case 43: // RECTANGLE
                rectangle(in.getInt(p), in.getInt(p + 4), in.getInt(p + 8), in.getInt(p + 12));
                break;
            case 42: // ELLIPSE
                ellipse(in.getInt(p), in.getInt(p + 4), in.getInt(p + 8), in.getInt(p + 12));
                break;
            case 3: // POLYGON: bounds, count, 32-bit points
            case 4: // POLYLINE
            case 86: // POLYGON16: bounds, count, 16-bit points
            case 87: // POLYLINE16
                boolean small = recordType > 80;
                float[] points = new float[in.getInt(p + 16) * 2];
                for (int i = 0; i < points.length; i++) {
                    points[i] = small ? in.getShort(p + 20 + i * 2) : in.getInt(p + 20 + i * 4);
                }
                poly(points, recordType == 3 || recordType == 86);
                break;
            default:
                break;
        }
    }

    /** White, light grey, grey, dark grey and black brushes are 0 to 4, the null brush 5; white and black pens 6 and 7, the null pen 8. */
    private void selectStock(int stock) {
        if (stock <= 4) {
            int level = new int[] {255, 192, 128, 64, 0}[stock];
            select(createBrush(0, level | level << 8 | level << 16));
        } else if (stock == 5 || stock == 8) {
            selectNothing(stock == 8);
        } else if (stock == 6 || stock == 7) {
            select(createPen(0, 0, stock == 6 ? 0xFFFFFF : 0));
        }
    }
}
