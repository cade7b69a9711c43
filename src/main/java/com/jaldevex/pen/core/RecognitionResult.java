/*
 * Holds a fixed number of candidate codes with their errors; reset sets the count to zero and
 * every error to Float.MAX_VALUE, so any finite error compares lower.
 */
package com.jaldevex.pen.core;

public final class RecognitionResult {

	public int cntCandidate = 0;
	public char[] codes;
	public float[] errors;

	public RecognitionResult(int cntCandidate) {
		this.cntCandidate = 1;
		this.codes = new char[cntCandidate];
		this.errors = new float[cntCandidate];
		reset();
	}

	public final void reset() {
		cntCandidate = 0;
		for (int i = 0, count = this.codes.length; i < count; ++i) {
			errors[i] = Float.MAX_VALUE;
		}
	}
}
