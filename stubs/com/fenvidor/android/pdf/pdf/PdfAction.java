package com.fenvidor.android.pdf.pdf;

/** STAND-IN for the PDF engine's action (see PdfDocument2): 1 goes to a page, 4 opens a URI. */
public abstract class PdfAction {
    public abstract int getType();
}
