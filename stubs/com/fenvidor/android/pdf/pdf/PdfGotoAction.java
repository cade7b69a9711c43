package com.fenvidor.android.pdf.pdf;

/** STAND-IN for the PDF engine's go-to action (see PdfDocument2): the page (from 1; -1 unknown) and the top in points (-1 none). */
public class PdfGotoAction extends PdfAction {
    public final int page;
    public final float top;

    public PdfGotoAction(int page, float top) {
        this.page = page;
        this.top = top;
    }

    @Override
    public int getType() {
        return 1;
    }
}
