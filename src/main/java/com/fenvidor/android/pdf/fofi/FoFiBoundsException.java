/*
 * Checked exception with no message, visible only within its package.
 */
package com.fenvidor.android.pdf.fofi;

class FoFiBoundsException extends Exception {
	private static final long serialVersionUID = 1L;

	public FoFiBoundsException() {
		super();
	}
}
