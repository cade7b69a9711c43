/*
 * PDFException whose message is always the fixed invalid-page-number text.
 */
package com.fenvidor.android.pdf.pdf;

public class BadPageNumException extends PDFException {
	private static final long serialVersionUID = 1L;

	public BadPageNumException() {
		super("Invalid page number");
	}
}
