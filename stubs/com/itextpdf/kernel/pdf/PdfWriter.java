// Stand-in for iText's PDF writer (iText is not used here for its licence): the stream that a
// PdfDocument saves its pdfbox document into when it closes.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter implements java.io.Closeable {
    public static final Object k = new Object();
    final OutputStream out;
    final WriterProperties properties;

    public PdfWriter(OutputStream out, WriterProperties properties) {
        this.out = out;
        this.properties = properties;
    }

    public void close() throws IOException {
        out.close();
    }
}
