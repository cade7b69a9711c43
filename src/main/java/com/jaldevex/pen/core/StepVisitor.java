/*
 * Base for comparing line arrays over a square grid of cntStep × cntStep cells, stored row by row
 * at y*cntStep+x. getStep checks the bounds of a cell, getAccumulatedError adds up its errors, and
 * getLine maps a grid index onto a line array of any length.
 */
package com.jaldevex.pen.core;

public abstract class StepVisitor {

	public final int MIN_STEP;
	public final int MID_STEP;
	public final int MAX_STEP;

	public PenStep[] steps;
	public int SLICE_TYPE;
	public int cntStep;

	public Line[] ref;
	public Line[] cmp;

	public final float getAccumulatedError(int x, int y, boolean is_one) {
		float error_cur = 0;
		PenStep ps = getStep(x, y);
		// A cell that is missing or out of range gives 2097151, a large fixed penalty.
		if (ps == null) return (1 << 21) - 1;
		// When is_one is true, only the direction error is counted.
		if (!is_one)
			error_cur += ps.reverse_error;
		error_cur += ps.rad_err;
		return error_cur;
	}

	public final PenStep getStep(int x, int y) {
		if (x < 0 || y < 0 || x >= cntStep || y >= cntStep)
			return null;
		return steps[y * cntStep + x];
	}

	// signed angle difference between the neighbouring lines, in -128..128
	public float getCurve(Line[] lines, int index) {
		float rad1 = getLine(lines, index, -1).rad;
		float rad2 = getLine(lines, index, 1).rad;
		Line.checkRad256(rad1);
		Line.checkRad256(rad2);
		float diff = rad1 - rad2;
		// Wraps the difference into -128..128: rad1 250 and rad2 10 give 240, which becomes -16.
		if (diff < -128f) {
			diff += 256;
		} else if (diff > 128f) {
			diff -= 256;
		}
		return diff;
	}

	public Line getLine(Line[] lines, int i, int move) {
		int j = i + move;
		if (j < 0) j = 0;
		else {
			j = (int) ((float) (j * lines.length) / (float) cntStep);
			if (j >= lines.length) j = lines.length - 1;
		}
		return lines[j];
	}

	public StepVisitor(int minStep, int midStep, int maxStep, int sliceType) {
		MIN_STEP = minStep;
		MID_STEP = midStep;
		MAX_STEP = maxStep;
		SLICE_TYPE = sliceType;

	}
}
