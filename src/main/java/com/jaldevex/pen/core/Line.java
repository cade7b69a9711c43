/*
 * Holds one pen movement as a delta, a time step, visibility, a direction on a 256-step circle and
 * an approximate length. init derives direction and length from dx and dy, so it must run again
 * whenever they change.
 */
package com.jaldevex.pen.core;

public final class Line {

	public short py;

	public float dx;
	public float dy;
	public float dt;
	public float weight;
	public boolean isVisible;
	public float rad; // 256分度法

	public Line() {
	}
	public Line(float dx, float dy, float dt, boolean isVisible) {
		this.dx = dx;
		this.dy = dy;
		this.dt = dt;
		this.isVisible = isVisible;
		init();
	}

	public final void init() {
		// Negating dy makes an upward move positive: dx=1, dy=-1 gives atan2(1,1)=π/4, which is 32
		// of 256.
		float rad = (float) Math.atan2(-dy, dx) * 256 / (2 * (float) Math.PI);
		if (rad < 0) rad += 256;
		if (rad >= 256) rad -= 256;
		checkRad256(rad);
		this.rad = rad;
		this.weight = getLineLength(this.dx, this.dy);
	}

	public static void checkRad256(float rad) {
		if (rad < 0 || rad >= 256) throw new RuntimeException("invalid rad " + rad);
	}

	public static float diffRad256(float rad1, float rad2) {
		checkRad256(rad1);
		checkRad256(rad2);
		float diff = rad1 - rad2;
		if (diff < 0) diff = -diff;
		// Takes the shorter way round the circle, so 10 and 250 differ by 16, not 240.
		if (diff > 128f) {
			diff = 256 - diff;
		}
		return diff;
	}

	public static float getLineLength(float dx, float dy) {
		if (dx < 0) dx = -dx;
		if (dy < 0) dy = -dy;
		// Cheap length estimate: the longer side plus half the shorter, so 3,4 gives 5.5 where the
		// exact value is 5.
		if (dy > dx) {
			return dy + (dx / 2);
		} else {
			return dx + (dy / 2);
		}
	}
}
