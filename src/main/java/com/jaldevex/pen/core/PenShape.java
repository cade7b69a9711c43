/*
 * Stores a shape as a fixed-size array of delta lines, plus bounds, a code, counts and total
 * length. addLine fills the next slot and reuses any Line already there. setBoundInfo records the
 * bounds, sums line lengths into weight and gives each line a scaled vertical position py.
 * getLines resamples the lines to a set count by time, by length plus time, or by length alone.
 */
package com.jaldevex.pen.core;

public class PenShape {

	public Line[] lines;
	public char kode;
	public float startX, startY, width, height;
	public short cntStroke;
	public int cntLine;
	public short optionFlags;
	public float elapsed_t;
	public float weight;

	public PenShape(int maxLine) {
		// Slots start null; addLine creates Line objects as needed and reuses them later.
		lines = new Line[maxLine];
	}

	public void setBoundInfo(float x, float y, float w, float h) {
		startX = x;
		startY = y;
		width = w;
		height = h;
		float total_w = 0.0f;
		float cur = 0.0f; // length-weighted centre of the y positions
		float total_y = 0.0f;
		float rest = 0.0f;
		for (int j = 0; j < cntLine; j++) {
			Line line = lines[j];
			total_w += line.weight;
			float dy = line.dy;
			float len = Line.getLineLength(0, dy);
			total_y += len;
			float next = (dy / 2 + rest) * len / total_y + cur;
			rest = rest + cur + dy - next;
			cur = next;
		}
		this.weight = total_w;
		float middle = (0.0f - (cur + y)) / 2;
		// Scale grows with the box: 100×50 gives (125+100+32)/256, about 1.0.
		float size = (Line.getLineLength(w, h) + w + 32.0f) / 256.0f;
		// store each line's vertical middle relative to the centre, scaled to the shape size
		for (int j = 0; j < cntLine; j++) {
			Line line = lines[j];
			float half = line.dy / 2;
			// y walks along the path: pos is the line's vertical midpoint, and y then moves on by
			// the full dy.
			float pos = y + half;
			line.py = (short) (int) ((pos - (middle + 0.0f)) / size);
			y = pos + half;
		}
	}

	public Line[] getLines(int count, int slice_type) {
		Line[] newLines;
		if (slice_type == 0) {
			// Type 0 ignores count and returns a copy of the array that shares its Line objects.
			newLines = lines.clone();
		} else {
			newLines = new Line[count];
			Line line = null;
			int i = -1;
			if (slice_type == 1) {
				// Type 1 picks lines evenly spaced in time: with elapsed_t 400 and count 4, the
				// step is 100, and a line with dt 200 is picked twice.
				float dx = elapsed_t / count;
				float x = 0;
				for (int j = 0; j < count; j++) {
					while (x <= 0) {
						line = lines[++i];
						x += line.dt;
					}
					newLines[j] = line;
					x -= dx;
				}
			} else if (slice_type == 2) {
				// dx turns time into length units, so the lines sum to 2*weight and the step is
				// 2*weight/count.
				float dx = weight / elapsed_t;
				float dy = weight * 2 / count;
				float y = 0;
				for (int j = 0; j < count; j++) {					
					while (y <= 0) {
						line = lines[++i];
						y += line.weight + dx * line.dt;
					}
					newLines[j] = line;
					y -= dy;
				}
			} else if (slice_type == 3) {
				// Type 3 picks by length alone, in steps of weight/count.
				float dy = weight / count;
				float y = dy / 2;
				for (int j = 0; j < count; j++) {
					while (y <= dy) {
						line = lines[++i];
						y += line.weight;
					}
					newLines[j] = line;
					y -= dy;
				}
			} else if (slice_type == 4) {
				float dy = 0.0f / count;
				float y = dy / 2;
				for (int j = 0; j < count; j++) {
					while (y <= dy) {
						line = lines[++i];
						y += line.weight;
					}
					newLines[j] = line;
					y -= dy;
				}
			} else {
				throw new RuntimeException("unknown slice_type");
			}
		}
		return newLines;
	}

	public final Line addLine(float dx, float dy, float dt, boolean isVisible) {
		// Precondition: cntLine is below lines.length.
		Line l = lines[cntLine];
		if (l == null) {
			l = new Line(dx, dy, dt, isVisible);
		} else {
			l.dx = dx;
			l.dy = dy;
			l.dt = dt;
			l.isVisible = isVisible;
			l.init();
		}
		// Storing back matters only for a newly created Line; cntLine then advances.
		lines[cntLine++] = l;
		return l;
	}
}
