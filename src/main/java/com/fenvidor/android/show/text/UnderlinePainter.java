/*
 * Draws text underlines into a DrawContext, choosing the style by an integer type. Solid types
 * fill a rectangle, dashed types stroke one line with a dash pattern scaled from the rectangle
 * height, and wave types draw a zigzag. Each helper obtains a ColorValues from IMsoArray, sets it
 * on the context and recycles it afterwards, and drawUnderline restores the context's original
 * ColorValues when it ends.
 */
package com.fenvidor.android.show.text;

import shared.graphics.geom.IntMath;
import shared.graphics.geom.IntRect;

public final class UnderlinePainter {

    /**
     * rect.height sets the thickness for solid and dashed lines and the zigzag size for waves;
     * rsid is passed on as the colour. Types outside 1 to 17 draw nothing.
     */
    public static void drawUnderline(DrawContext dc, IntRect rect, int type, int rsid, float availableHeight) {
        ColorValues backup = dc.colorValues;

        switch (type) {
        // Types 1, 2 and 4 all fill the full rectangle as one solid bar.
        case 1:
        case 2:
        case 4:
            drawSingleLine(dc, rect, rsid);
            break;
        case 3:
        {
            // Two bars of a third of the height each: one at the top, and one whose y comes from
            // IntMath.mulDivAdd on the height, 2, 3 and rect.y.
            drawSingleLine(dc, new IntRect(rect.x, rect.y, rect.width, rect.height / 3), rsid);
            drawSingleLine(dc, new IntRect(rect.x, IntMath.mulDivAdd(rect.height, 2, 3, rect.y), rect.width, rect.height / 3), rsid);
        }
            break;
        // Dashed, all are similar.
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        {
            // Each dashed style strokes one horizontal line along the rectangle's top edge, with
            // width equal to rect.height and flat butt caps.
            ColorValues dc2 = IMsoArray.obtain();
            int lineWidth = rect.height;
            StrokeStyle pointerPaint =
                    dc2.stroke = new StrokeStyle();
            pointerPaint.width = (float)lineWidth;
            pointerPaint.miterLimit = 0;
            pointerPaint.dashPhase = 0;
            pointerPaint.cap = StrokeCap.BUTT;
            pointerPaint.join = StrokeJoin.BEVEL;

            float p1, p2, p3;
            switch (type) {
            case 5:
                // Dash and gap lengths scale with the line width. Example: height 2 under type 5
                // gives dash 3 and gap 3; under type 11 it gives the pattern 12, 4, 4, 4.
                p1 = p2 = lineWidth * 1.5f;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 6:
                p1 = p2 = lineWidth * 0.75f;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 7:
                p1 = lineWidth * 5;
                p2 = lineWidth * 3;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 8:
                p1 = 2.5f * lineWidth;
                p2 = lineWidth * 1.5f;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 9:
                p1 = lineWidth * 11;
                p2 = lineWidth * 6;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 10:
                p1 = lineWidth * 5.5f;
                p2 = lineWidth * 3;
                pointerPaint.dashArray = new float[] { p1, p2 };
                break;
            case 11:
                p1 = lineWidth * 6;
                p3 = lineWidth * 2;
                pointerPaint.dashArray = new float[] { p1, p3, p3, p3 };
                break;
            case 12:
                p1 = lineWidth * 3;
                p3 = lineWidth;
                pointerPaint.dashArray = new float[] { p1, p3, p3, p3 };
                break;
            case 13:
                p1 = lineWidth * 4;
                p2 = lineWidth * 1.5f;
                pointerPaint.dashArray = new float[] { p1, p2, p2, p2, p2, p2 };
                break;
            case 14:
                p1 = lineWidth * 2;
                p2 = lineWidth * 0.75f;
                pointerPaint.dashArray = new float[] { p1, p2, p2, p2, p2, p2 };
                break;
            default:
                pointerPaint.dashArray = new float[] {
                        lineWidth,
                        lineWidth };
            }

            // The colour is set on the stroked ColorValues before the context switches to it, so
            // the line takes rsid.
            dc2.setColor(rsid);
            dc.setColorValues(dc2);
            dc.drawLine(rect.x, rect.y, rect.x + rect.width, rect.y);
            IMsoArray.recycle(dc2);
        }
            break;
        case 15:
            drawWaveLine(dc, rect, rsid, false, availableHeight);
            break;
        case 16:
            drawWaveLine(dc, rect, rsid, true, availableHeight);
            break;
        case 17:
        {
            drawWaveLine(dc, new IntRect(rect.x, rect.y, rect.width, rect.height / 2), rsid, false, availableHeight);
            drawWaveLine(dc, new IntRect(rect.x, (rect.y + (rect.height / 2)), rect.width, (rect.height / 2)), rsid, false, availableHeight);
        }
            break;
        }
        // Puts back the ColorValues the context had on entry, since every branch replaces it.
        dc.setColorValues(backup);
    }

    /**
     * Stroke width is availableHeight + 1 for the double-wave style and 0.5 otherwise.
     */
    private static void drawWaveLine(DrawContext dc, IntRect textRect, int color, boolean isDouble, float availableHeight) {
        ColorValues tmp =
    			IMsoArray.obtain();
        (tmp.stroke = new StrokeStyle()).width = isDouble ? availableHeight + 1.0f : 0.5f;

        tmp.setColor(color);
        dc.setColorValues(tmp);

        // Each zigzag segment is as wide and as tall as the rectangle height. The waveWidth > 0
        // test stops the loop when the height is zero, since x would never advance.
        int waveWidth = textRect.height;
        int x = textRect.x;
        boolean pt = false;
        while (waveWidth > 0 && x < textRect.x + textRect.width) {

            int y1, y2, x2;
            // Segments alternate between running down from the top edge and running back up to it.
            if (pt) {
                y2 = textRect.y;
                y1 = y2 + waveWidth;
                x2 = x + waveWidth;
            } else {
                y1 = textRect.y;
                x2 = x + waveWidth;
                y2 = y1 + waveWidth;
            }

            // A segment crossing the right edge is cut short, with its end y moved by the same
            // amount so the slope holds. Example: x 0, width 10, height 4 gives segments ending at
            // x 4 and 8, then a third shortened by 2 to end at x 10, y + 2.
            int nextX = x + waveWidth;
            if (textRect.x + textRect.width < nextX) {
                int err = nextX - (textRect.x + textRect.width);
                x2 -= err;
                if (pt) {
                    y2 += err;
                } else {
                    y2 -= err;
                }
            }

            dc.drawLine(x, y1, x2, y2);

            pt = !pt;
            x = nextX;
        }

        IMsoArray.recycle(tmp);
    }

    private static void drawSingleLine(DrawContext dc, IntRect textRect, int color) {
        ColorValues tmp =
    			IMsoArray.obtain();
        tmp.setColor(color);
        dc.setColorValues(tmp);

        // Solid underlines are filled rectangles, so rect.height gives their thickness directly.
        dc.fillRect(textRect.x, textRect.y, textRect.width, textRect.height);

        IMsoArray.recycle(tmp);
    }
}
