/*
 * Line-end glyphs. Each has a unit-size outline built around the origin and pointing toward
 * positive x, plus a pull-back and a tip ratio. drawShape multiplies both of those by the end size
 * times the stroke width. fromType maps a stored int to a style, and derivePaint picks fill or
 * stroke for drawing it.
 */
package com.fenvidor.android.scribblepad;

import android.graphics.Paint;
import android.graphics.Path;

enum ScribbleShape$LineEndStyle {

	NONE(0, 0f, 0f),
	TRIANGLE(1, 0.9f, 1f),
	STEALTH(2, 0.5f, 0.5f),
	DIAMOND(3, 0f, 0.5f),
	OVAL(4, 0f, 0.5f),
	ARROW(5, 0.5f, 0.1f)
	
	;

	public final int type;
	public final float pullBack;
	public final float tipRatio;
	/**
	 * Unit outline for the glyph. It is null for NONE, and drawShape never draws NONE.
	 */
	public final Path path;

	private ScribbleShape$LineEndStyle(int type, float pullBack, float tipRatio) {
		this.type = type;
		this.pullBack = pullBack;
		this.tipRatio = tipRatio;
		Path path = null;

		switch (type) {
		case 1:
			// Tip at the origin, base one unit back along negative x, spanning half a unit on each
			// side.
			path = new Path();
			path.moveTo(0f, 0f);
			path.lineTo(-1f, 0.5f);
			path.lineTo(-1f, -0.5f);
			path.close();
			break;

		case 2:
			path = new Path();
			path.moveTo(0f, 0f);
			path.lineTo(-1f, 0.5f);
			path.lineTo(-0.5f, 0f);
			path.lineTo(-1f, -0.5f);
			path.close();
			break;

		// Centered on the origin, so half of the glyph lies past the line end.
		case 3:
			path = new Path();
			path.moveTo(0.5f, 0f);
			path.lineTo(0f, 0.5f);
			path.lineTo(-0.5f, 0f);
			path.lineTo(0f, -0.5f);
			path.close();
			break;

		case 4:
			path = new Path();
			path.addCircle(0, 0, 0.5f, Path.Direction.CW);
			break;
			
		case 5:
			path = new Path();
			// An open chevron with no close, so it is stroked rather than filled. Its point sits
			// 0.35 units behind the origin.
			path.moveTo(-1.35f, -0.65f);
			path.lineTo(-0.35f, 0f);
			path.lineTo(-1.35f, 0.65f);
			break;
		}

		this.path = path;
	}

	private static final ScribbleShape$LineEndStyle[] allStyles = new ScribbleShape$LineEndStyle[] { NONE, TRIANGLE,
			STEALTH, DIAMOND, OVAL, ARROW };

	/**
	 * Linear search; any unknown type gives NONE.
	 */
	public static ScribbleShape$LineEndStyle fromType(int type) {
		for (ScribbleShape$LineEndStyle style : allStyles) {
			if (style.type == type) {
				return style;
			}
		}
		return NONE;
	}

	/**
	 * Copies the paint so the caller's paint stays unchanged. ARROW is stroked with round caps and
	 * its path effect removed; every other style is filled.
	 */
	public final Paint derivePaint(Paint paint) {
		Paint p = new Paint(paint);
		if (ARROW.equals(this)) {
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeCap(Paint.Cap.ROUND);
			p.setStrokeJoin(Paint.Join.MITER);
			p.setPathEffect(null);
		} else {
			p.setStyle(Paint.Style.FILL);
		}
		return p;
	}

}
