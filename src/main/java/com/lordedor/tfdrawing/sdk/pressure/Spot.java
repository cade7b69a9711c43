/*
 * Holds one mutable pen or touch sample and builds shifted or combined samples from it; every
 * constructor funnels into update, and add and sub return new objects while offset and set change
 * this one.
 */
package com.lordedor.tfdrawing.sdk.pressure;

import android.os.SystemClock;

/**
 * Input sample holding position, size, pressure, time and tool, with some
 * helper methods. ( add, sub, )
 */
public class Spot {

	public float x, y;
	public float size, pressure;
	public long time;
	public int tool;

	public Spot() {
		// Constructors without a time stamp use SystemClock.currentThreadTimeMillis, the running
		// time of the calling thread, not wall-clock time.
		this(0.0f, 0.0f, 0.0f, 0.0f, SystemClock.currentThreadTimeMillis(), 0);
	}

	public Spot(Spot p) {
		this(p.x, p.y, p.size, p.pressure, p.time, p.tool);
	}

	public Spot(float x, float y) {
		this(x, y, 0.0f, 0.0f, SystemClock.currentThreadTimeMillis(), 0);
	}

	public Spot(float x, float y, float s) {
		this(x, y, s, 0.0f, SystemClock.currentThreadTimeMillis(), 0);
	}

	public Spot(float x, float y, float s, float p, long t, int tool) {
		update(x, y, s, p, t, tool);
	}

	/**
	 * Times, sizes and pressures are summed too, but the tool stays this sample's, so (1,2) plus
	 * (3,4) gives (4,6) with this tool.
	 */
	public Spot add(Spot p) {
		return new Spot(x + p.x, y + p.y, size + p.size, pressure + p.pressure,
				time + p.time, tool);
	}

	public Spot add(float x, float y) {
		return new Spot(this.x + x, this.y + y, this.size, this.pressure,
				this.time, this.tool);
	}

	public void set(Spot p) {
		update(p.x, p.y, p.size, p.pressure, p.time, p.tool);
	}

	public Spot sub(Spot p) {
		return new Spot(x - p.x, y - p.y, size - p.size, pressure - p.pressure,
				time - p.time, tool);
	}

	public Spot sub(float x, float y) {
		return new Spot(this.x - x, this.y - y, this.size, this.pressure,
				this.time, this.tool);
	}

	public void offset(float dx, float dy) {
		x += dx;
		y += dy;
	}

	public void update(float x, float y, float s, float p, long t, int tool) {
		this.x = x;
		this.y = y;
		this.size = s;
		this.pressure = p;
		this.time = t;
		this.tool = tool;
	}
}
