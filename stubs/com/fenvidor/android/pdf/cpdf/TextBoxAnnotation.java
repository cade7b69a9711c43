package com.fenvidor.android.pdf.cpdf;

import android.graphics.RectF;

/** STAND-IN for the PDF engine's text box annotation (see pdf.PdfDocument2): its text in a font size. */
public class TextBoxAnnotation extends Annotation {
    public float fontSize = 12;

    public TextBoxAnnotation(int page, RectF bounds, String title) {
        super(TEXT_BOX, page, bounds, title);
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }
}
