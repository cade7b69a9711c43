package com.fenvidor.android.pdf.pdf;

/** STAND-IN for the PDF engine's indirect reference (see PdfDocument2): an object's number and generation. */
public class PDFIndirectRef {
    public final long objectNumber;
    public final int generation;

    public PDFIndirectRef(long objectNumber, int generation) {
        this.objectNumber = objectNumber;
        this.generation = generation;
    }
}
