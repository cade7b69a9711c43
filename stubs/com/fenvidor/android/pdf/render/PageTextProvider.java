package com.fenvidor.android.pdf.render;

import android.graphics.RectF;

/** STAND-IN for the PDF engine's page text (see pdf.PdfDocument2): the text and each character's box in points. */
public class PageTextProvider {
    public String text;
    public RectF[] boxes;
}
