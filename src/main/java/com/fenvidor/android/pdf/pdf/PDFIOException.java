/*
 * Unchecked exception with a caller-supplied message, so callers need not declare it.
 */
package com.fenvidor.android.pdf.pdf;

public class PDFIOException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public PDFIOException(String message) {
		super(message);
	}
}
