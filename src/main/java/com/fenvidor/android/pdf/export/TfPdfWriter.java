package com.fenvidor.android.pdf.export;

/**
 * Keeps the PDF being written, so that finish() frees it once it is shared.
 */
public final class TfPdfWriter {
    private static PdfDocument current;

    private TfPdfWriter() {
    }

    static synchronized void open(PdfDocument document) {
        finish();
        current = document;
    }

    public static synchronized void finish() {
        if (current != null) {
            current.close();
            current = null;
        }
    }
}
