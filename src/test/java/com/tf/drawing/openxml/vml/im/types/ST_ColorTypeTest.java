/*
 * Checks colour-name and hex parsing by packing the resolved colour's channels into one 0xRRGGBB
 * int.
 */
package com.tf.drawing.openxml.vml.im.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ax.bx.cx.Color2;

import org.junit.Test;

public class ST_ColorTypeTest {

    private static int rgb(String value) {
        Color2 c = ST_ColorType.parse(value).resolve(null);
        return c.red << 16 | c.green << 8 | c.blue;
    }

    @Test
    public void readsNamesInAnyCaseAndShortAndLongHex() {
        // A leading blank, mixed case and a trailing bracketed part still resolve to the named
        // colour.
        assertEquals(0xC0C0C0, rgb(" Silver [2]"));
        assertEquals(0x800080, rgb("purple"));
        // Three-digit hex doubles each digit, so f, 0 and a become FF, 00 and AA.
        assertEquals(0xFF00AA, rgb("#f0a"));
        assertEquals(0x12AB34, rgb("#12ab34"));
        // A name outside the known set yields null.
        assertNull(ST_ColorType.parse("yellowgreen"));
    }
}
