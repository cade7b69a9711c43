/*
 * Checked base exception for the PDF package, carrying a caller-supplied message.
 */
package com.fenvidor.android.pdf.pdf;

public class PDFException extends Exception {
	private static final long serialVersionUID = 1L;

	public PDFException(String message) {
		super(message);
	}
}
