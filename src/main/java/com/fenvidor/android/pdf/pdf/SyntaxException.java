/*
 * Checked exception with a message; it is not a PDFException subtype.
 */
package com.fenvidor.android.pdf.pdf;

public class SyntaxException extends Exception {
	private static final long serialVersionUID = 1L;

	public SyntaxException(String message) {
		super(message);
	}
}
