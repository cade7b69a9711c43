/*
 * Checked PDFException that passes the caller's message through unchanged.
 */
package com.fenvidor.android.pdf.pdf;

public class BadCatalogException extends PDFException {
	private static final long serialVersionUID = 1L;

	public BadCatalogException(String message) {
		super(message);
	}
}
