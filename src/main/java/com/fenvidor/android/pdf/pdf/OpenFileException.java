/*
 * Checked PDFException that passes the caller's message through unchanged.
 */
package com.fenvidor.android.pdf.pdf;

public class OpenFileException extends PDFException {
	private static final long serialVersionUID = 1L;

	public OpenFileException(String message) {
		super(message);
	}
}
