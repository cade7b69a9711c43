// Stand-in for iText's encryption constants (iText is not used here for its licence): the values
// that the callers pass, as pdfbox reads them (permission bits, AES with a 128-bit key).
package com.itextpdf.kernel.pdf;

public final class EncryptionConstants {
    public static final int ALLOW_PRINTING = 4 | 2048;
    public static final int ENCRYPTION_AES_128 = 2;
}
