// Stand-in for iText's PDF reader (iText is not used here for its licence): names the file that a
// PdfDocument opens through pdfbox.
package com.itextpdf.kernel.pdf;

public class PdfReader {
    final String path;

    public PdfReader(String path) {
        this.path = path;
    }

    public void close() {
    }
}
