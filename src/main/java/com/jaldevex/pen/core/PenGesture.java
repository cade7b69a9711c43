/*
 * Turns a stream of pen points into delta lines in one shared PenShape, while tracking the last
 * point, the last time and a bounding box. reset must run before each gesture. lineTo then takes
 * points in order and drops a point equal to the previous one. When the new line and the three
 * before it are visible, it first splits the previous line in two, rounding the corner before the
 * new line is added.
 */
package com.jaldevex.pen.core;

public class PenGesture {

	/**
	 * Room for 8192 lines; each split corner uses one extra line.
	 */
	public PenShape shape = new PenShape(8192);
	public boolean penDraw;

	public void reset() {
		shape.cntStroke = 0;
		shape.cntLine = 0;
		shape.weight = 0;
		penDraw = false;
		// Min/max sentinels, so the first point replaces every bound.
		bottom = Integer.MIN_VALUE;
		right = Integer.MIN_VALUE;
		top = Integer.MAX_VALUE;
		left = Integer.MAX_VALUE;
	}

	public boolean lineTo(float x, float y, double t, boolean isVisible) {
		float dx = x - lastX;
		float dy = y - lastY;
		float dt = (float) (t - end_t);
		// A repeated point keeps the old end_t, so its time is folded into the next line's dt.
		if (dx == 0 && dy == 0) return false;
		end_t = t;
		lastX = x;
		lastY = y;
		if (left > x) {
			left = x;
		}
		if (right < x) {
			right = x;
		}
		if (top > y) {
			top = y;
		}
		if (bottom < y) {
			bottom = y;
		}

		// split the last line in two to smooth the corner between visible lines
		{
			int count = shape.cntLine;
			if (count >= 2 && isVisible) {
				// With only two lines, the visible zero-length DOT is taken as the earlier line,
				// so l2 alone gives the incoming direction.
				Line l1 = count >= 3 ? shape.lines[count - 3] : DOT;
				Line l2 = shape.lines[count - 2];
				Line l3 = shape.lines[count - 1];
				if (l1.isVisible && l2.isVisible && l3.isVisible) {
					float dxPrev = l1.dx + l2.dx;
					float dyPrev = l1.dy + l2.dy;
					float lenPrev = Line.getLineLength(dxPrev, dyPrev);
					float lenCur = Line.getLineLength(dx, dy);
					float lenNext = l3.weight;	
					// r is at most 0.5; with all three lengths 10 it is 10/30/2 = 1/6.
					float r = lenNext / (lenPrev + lenNext + lenCur) / 2;
					float new_dx = r * dxPrev + (l3.dx - r * (dxPrev + dx)) / 2;
					float new_dy = r * dyPrev + (l3.dy - r * (dyPrev + dy)) / 2;
					// Halves l3's stored time; the other half goes to the line added next.
					float new_dt = l3.dt /= 2;
					float dxNext = l3.dx - new_dx;
					float dyNext = l3.dy - new_dy;
					l3.dx = new_dx;
					l3.dy = new_dy;
					l3.init();
					// The remainder of l3 becomes a new line before the current one, so the two
					// parts still add up to l3's old delta.
					shape.addLine(dxNext, dyNext, new_dt, l3.isVisible);
				}
			}
		}
		shape.addLine(dx, dy, dt, isVisible);
		return true;
	}

	public static Line DOT;

	public PenGesture() {
		reset();
	}

	static {
		// Built once so that init gives it a valid direction and zero length.
		DOT = new Line(0, 0, 0, true);
	}

	public double start_t;
	public double end_t;

	public float lastX;
	public float lastY;
	public float top;
	public float left;
	public float bottom;
	public float right;

	public float startX;
	public float startY;
}
