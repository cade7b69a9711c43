package com.fenvidor.android.pdf.cpdf;

import java.nio.charset.StandardCharsets;

/** STAND-IN for the PDF engine's URI helper (see pdf.PdfDocument2). */
public final class UriUtil {
    private UriUtil() {
    }

    /** A URI action's bytes (7-bit ASCII in a PDF) as a string; null when there are none. */
    public static String toUriString(byte[] uri) {
        if (uri == null) {
            return null;
        }
        String text = new String(uri, StandardCharsets.US_ASCII).trim();
        return text.isEmpty() ? null : text;
    }
}
