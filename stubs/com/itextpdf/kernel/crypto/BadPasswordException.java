// Stand-in for iText's wrong-password error (iText is not used here for its licence): thrown when
// pdfbox refuses the password of an encrypted file.
package com.itextpdf.kernel.crypto;

import com.itextpdf.kernel.PdfException;

public class BadPasswordException extends PdfException {
    public BadPasswordException(String message) {
        super(message);
    }
}
