package com.tf.common.imageutil.mf;

import app.shared.core.ByteSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a Windows metafile (WMF): the placeable header gives the size (bounds over units an inch,
 * at 96 dpi), then the records are read until EOF: window origin and extent, pens and brushes,
 * moves and lines, rectangles, ellipses, polygons and polylines. A clipboard metafile (type 5)
 * starts with an 8-byte picture header, which is skipped.
 */
public class WmfPictureReader extends MetaPictureReader {

    public WmfPictureReader(ByteSource source, int type) {
        ByteBuffer in = ByteBuffer.wrap(source.getBytes()).order(ByteOrder.LITTLE_ENDIAN);
        int pos = type == 5 ? 8 : 0;
        boolean placeable = in.getInt(pos) == 0x9AC6CDD7;
        if (placeable) {
            short left = in.getShort(pos + 6);
            short top = in.getShort(pos + 8);
            int inch = in.getShort(pos + 14) & 0xFFFF;
            windowX = left;
            windowY = top;
            windowWidth = in.getShort(pos + 10) - left;
            windowHeight = in.getShort(pos + 12) - top;
            width = Math.round(windowWidth * 96 / inch);
            height = Math.round(windowHeight * 96 / inch);
            pos += 22;
        }
        // the standard header gives its own size in 16-bit words
        pos += (in.getShort(pos + 2) & 0xFFFF) * 2;
        while (pos + 6 <= in.limit()) {
            int size = in.getInt(pos);
            int function = in.getShort(pos + 4) & 0xFFFF;
            if (function == 0 || size < 3) {
                break;
            }
            read(in, function, pos + 6);
            pos += size * 2;
        }
        if (!placeable) {
            width = Math.round(windowWidth);
            height = Math.round(windowHeight);
        }
    }

    private void read(ByteBuffer in, int function, int p) {
        switch (function) {
            case 0x020B: // SETWINDOWORG: y, x
                windowY = in.getShort(p);
                windowX = in.getShort(p + 2);
                break;
            case 0x020C: // SETWINDOWEXT: y, x
                windowHeight = in.getShort(p);
                windowWidth = in.getShort(p + 2);
                break;
            case 0x02FA: // CREATEPENINDIRECT: style, width (x, y), colour
                addObject(createPen(in.getShort(p) & 0xFF, in.getShort(p + 2), in.getInt(p + 6)));
                break;
            case 0x02FC: // CREATEBRUSHINDIRECT: style, colour, hatch
                addObject(createBrush(in.getShort(p), in.getInt(p + 2)));
                break;
            case 0x00F7: // CREATEPALETTE
            case 0x01F9: // CREATEPATTERNBRUSH
            case 0x02FB: // CREATEFONTINDIRECT
            case 0x06FF: // CREATEREGION
            case 0x0142: // DIBCREATEPATTERNBRUSH
                addObject(new Object());
                break;
            case 0x012D: // SELECTOBJECT
                selectObject(in.getShort(p) & 0xFFFF);
                break;
            case 0x01F0: // DELETEOBJECT
                deleteObject(in.getShort(p) & 0xFFFF);
                break;
            case 0x0214: // MOVETO: y, x
                moveTo(in.getShort(p + 2), in.getShort(p));
                break;
            case 0x0213: // LINETO: y, x
                lineTo(in.getShort(p + 2), in.getShort(p));
                break;
            case 0x041B: // RECTANGLE: bottom, right, top, left
                rectangle(in.getShort(p + 6), in.getShort(p + 4), in.getShort(p + 2), in.getShort(p));
                break;
            case 0x0418: // ELLIPSE: bottom, right, top, left
                ellipse(in.getShort(p + 6), in.getShort(p + 4), in.getShort(p + 2), in.getShort(p));
                break;
            case 0x0324: // POLYGON: count, points
            case 0x0325: // POLYLINE
                float[] points = new float[(in.getShort(p) & 0xFFFF) * 2];
                for (int i = 0; i < points.length; i++) {
                    points[i] = in.getShort(p + 2 + i * 2);
                }
                poly(points, function == 0x0324);
                break;
            default:
                break;
        }
    }
}
