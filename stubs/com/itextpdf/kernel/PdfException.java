// Stand-in for iText's PDF error (iText is not used here for its licence): a runtime exception.
package com.itextpdf.kernel;

public class PdfException extends RuntimeException {
    public PdfException(String message) {
        super(message);
    }
}
