package com.fenvidor.android.pdf.pdf;

/** STAND-IN for the PDF engine's URI action (see PdfDocument2): the URI's bytes as the file holds them. */
public class PdfUriAction extends PdfAction {
    public final byte[] uri;

    public PdfUriAction(byte[] uri) {
        this.uri = uri;
    }

    @Override
    public int getType() {
        return 4;
    }
}
