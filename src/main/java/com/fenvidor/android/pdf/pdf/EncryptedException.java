/*
 * PDFException with a fixed message for a missing or incorrect password.
 */
package com.fenvidor.android.pdf.pdf;

public class EncryptedException extends PDFException {
	private static final long serialVersionUID = 1L;

	public EncryptedException() {
		super("PDF file is encrypted and password is incorrect or not given");
	}
}
