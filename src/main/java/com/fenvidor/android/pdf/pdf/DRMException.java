/*
 * PDFException with a fixed message refusing a secured document it cannot open.
 */
package com.fenvidor.android.pdf.pdf;

public class DRMException extends PDFException {
	private static final long serialVersionUID = 1L;

	public DRMException() {
        super("This secured document is not supported in Sample Suite");
	}
}
