/*
 * Wraps the platform PDF writer. Each page must be opened with startPage, drawn on through
 * getPageCanvas and closed with finishPage before the next page or save. Creating a document
 * registers it with TfPdfWriter, which closes any document registered earlier.
 */
package com.fenvidor.android.pdf.export;

import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A PDF made page by page on canvases and saved to a file (over android.graphics.pdf).
 */
public class PdfDocument {
    private final android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
    private android.graphics.pdf.PdfDocument.Page page;
    private int pageNumber;
    public OutputStream outputStream;

    public PdfDocument() {
        TfPdfWriter.open(this);
    }

    public void startPage(int width, int height) {
        // The pre-increment numbers pages from 1.
        page = document.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(width, height, ++pageNumber).create());
    }

    public Canvas getPageCanvas() {
        return page.getCanvas();
    }

    public void finishPage() {
        document.finishPage(page);
        // The page is cleared, so getPageCanvas works only between startPage and finishPage.
        page = null;
    }

    public void save(String path) throws IOException {
        outputStream = new FileOutputStream(path);
        try {
            document.writeTo(outputStream);
        } finally {
            // The stream is closed even if writing fails; the document itself stays open until
            // close.
            outputStream.close();
        }
    }

    /**
     * Called by TfPdfWriter.finish when the document is released.
     */
    void close() {
        document.close();
    }
}
