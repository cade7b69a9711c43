// Stand-in for iText's PDF reader (iText is not used here for its licence): names the file that a
// PdfDocument opens through pdfbox, and its password.
package com.itextpdf.kernel.pdf;

public class PdfReader implements java.io.Closeable {
    final String path;
    final ReaderProperties properties;

    public PdfReader(String path) {
        this(path, new ReaderProperties());
    }

    public PdfReader(String path, ReaderProperties properties) {
        this.path = path;
        this.properties = properties;
    }

    public void close() {
    }
}
