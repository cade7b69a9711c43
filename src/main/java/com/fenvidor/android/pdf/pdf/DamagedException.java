/*
 * PDFException with a fixed message saying the file is damaged beyond repair.
 */
package com.fenvidor.android.pdf.pdf;

public class DamagedException extends PDFException {
	private static final long serialVersionUID = 1L;

	public DamagedException() {
		super("PDF file is damaged and couldn't be repaired");
	}
}
