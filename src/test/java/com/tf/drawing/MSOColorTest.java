/*
 * Checks colour resolution against a shape and its container. The cases are a plain RGB value, a
 * scheme colour, colours derived from the shape's line or fill, a system colour, and the alpha of
 * a DrawingML colour. It also checks that a line format reads unset properties first from a parent
 * format linked by RESOLVE_PARENT, then from defaults, and that copying keeps that link.
 */
package com.tf.drawing;

import static org.junit.Assert.assertEquals;

import ax.bx.cx.Color2;
import com.tf.show.doc.SlideTest;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

import org.junit.Test;

public class MSOColorTest {

    @Test
    public void coloursResolveAgainstTheShapeAndItsContainer() {
        AutoShape shape = new AutoShape();
        ColorScheme scheme = new ColorScheme();
        scheme.setColor(ColorSchemeKey.tx2, new Color2(10, 20, 30));
        shape.setContainer(SlideTest.masterWithScheme(scheme));
        shape.getLineFormat().setLineColor(new MSOColor(0x1E64C8));          // (200, 100, 30)

        // The plain value is stored low byte first, so 0x12 is red and 0x56 is blue.
        assertEquals(new Color2(0x12, 0x34, 0x56), new MSOColor(0x563412).resolve(shape));
        // The derived case further down takes 64 from each channel of (200, 100, 30) and stops at
        // zero, giving (136, 36, 0).
        assertEquals(new Color2(10, 20, 30), new MSOColor(0x08000003).resolve(shape));
        // the line colour, less 64
        assertEquals(new Color2(136, 36, 0), new MSOColor(0x104004F1).resolve(shape));
        // the line is hidden: the fill colour (white), inverted
        shape.getLineFormat().setVisible(false);
        assertEquals(new Color2(0, 0, 0), new MSOColor(0x100020F1).resolve(shape));
        // a system colour (active caption), gray
        assertEquals(new Color2(35, 35, 35), new MSOColor(0x10008002).resolve(shape));

        // With 255 passed to toColor, the colour's own alpha of 128 comes back.
        DrawingMLMSOColor translucent = new DrawingMLMSOColor(new Color2(1, 2, 3, 128));
        assertEquals(128, translucent.toColor(shape, 255).getAlpha());
    }

    @Test
    public void unsetPropertiesComeFromTheParentFormatThenTheDefault() {
        LineFormat master = new LineFormat();
        LineFormat line = new LineFormat();
        line.setObjectProperty(Format.RESOLVE_PARENT, master);

        // Neither format sets a colour, so the initial colour comes back, and miterLimit falls
        // back to its default of 8.
        assertEquals(MSOColor.initialColor, line.getLineColor());
        assertEquals(8.0, line.getDoubleProperty(LineFormat.miterLimit), 0);
        master.setLineColor(new MSOColor(0xFF));
        master.setDashType(3);
        line.setDashType(5);
        // The master's colour is set after the link is made and is still seen, so lookups go
        // through the parent each time.
        assertEquals(new MSOColor(0xFF), line.getLineColor());
        assertEquals(5, line.getIntProperty(LineFormat.dashType));
        line.removeIntProperty(LineFormat.dashType);
        // Removing the own value of 5 uncovers the master's 3.
        assertEquals(3, line.getIntProperty(LineFormat.dashType));

        // The copy keeps the same parent. Because the own dash type was removed, the copy defines
        // none of its own.
        LineFormat copy = (LineFormat) line.copyFormat(null);
        assertEquals(master, copy.getOwnObjectProperty(Format.RESOLVE_PARENT));
        assertEquals(false, copy.isDefined_IntProperty(LineFormat.dashType));
    }
}
