package com.fenvidor.android.pdf.render;

/** STAND-IN for the PDF engine's ink point (see pdf.PdfDocument2): one point of a pencil stroke, in points on the page. */
public class InkPath {
    public final float x;
    public final float y;

    public InkPath(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
