/*
 * Opens a PDF output file for a source document and hands out canvases that draw into the writer's
 * shared page content; the static factory is the only way to build an instance.
 */
package com.lordedor.android.pdf;

import android.graphics.Canvas;

import app.core.util.StreamHelper;

import com.fenvidor.android.common.dex.pdf.PdfCanvasWriter;
import com.fenvidor.android.common.dex.pdf.PdfDocumentSource;

import pdf.engine.core.PdfContent;
import pdf.engine.core.PdfDocument;
import pdf.engine.core.PdfDocumentWriter;

import java.io.File;
import java.io.FileOutputStream;

public class PdfWriter implements PdfCanvasWriter {
    public PdfDocumentWriter document;

    private PdfWriter(PdfDocumentWriter document) {
        this.document = document;
    }

    /**
     * Returns null on any failure, including a source document that is not a PdfDocument; on
     * success the stream is left open and handed to the document writer.
     */
    public static PdfCanvasWriter create(PdfDocumentSource source, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            PdfDocument pdfDocument = (PdfDocument) source.getDocument();
            fileOutputStream = new FileOutputStream(new File(path));
            return new PdfWriter(PdfDocumentWriter.open(pdfDocument, fileOutputStream));
        } catch (Exception e) {
            e.printStackTrace();
            StreamHelper.closeQuietly(fileOutputStream);
            return null;
        }
    }

    @Override
    public final Canvas createPageCanvas(float f, float f2, float f3, float f4, float f5, float f6, int i, int i2, boolean z, boolean z2, float f7) {
        PdfContent content = this.document.getContent();
        // Only f, f4 and f6 reach the content matrix; the remaining matrix entries are fixed at
        // zero.
        content.setMatrix(f, 0.0f, 0.0f, f4, 0.0f, f6);
        return new PdfPageCanvas(content, i, i2, false, false, 0.0f);
    }
}
