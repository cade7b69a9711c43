/*
 * Unchecked, package-private exception carrying a caller-supplied message, so callers need not
 * declare it.
 */
package com.fenvidor.android.pdf.pdf;

class InternalException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
		super(message);
	}
}
