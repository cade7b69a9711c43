/*
 * A FrameLayout that holds a list of finished ScribbleShapes plus one shape still being drawn, and
 * paints them all in onDraw. The add methods build shapes from paths or point lists using the
 * current line color, width and cap. Touches are handled only in drawing mode. Each event is
 * passed to the gesture detector. On finger lift, the in-progress shape is moved into the list,
 * the subclass is told through onShapeAdded, and a redraw is requested. The list itself comes from
 * outside through setShapes.
 */
package com.fenvidor.android.scribblepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.fenvidor.android.common.app.DisplayInfo;
import com.fenvidor.android.common.widget.track.SelectionTracker;

import java.util.ArrayList;

public abstract class AttachableScribblePad extends FrameLayout implements ScribbleSurface {
	public final int defaultLength = 30;
	public final int defaultStep = 1;
	/**
	 * Fixed at construction from DisplayInfo.dpi; for example, a dpi of 144 gives 0.5.
	 */
	public final float pointScale = 72.0f / DisplayInfo.dpi;
	/**
	 * Committed shapes, drawn in list order so later ones paint over earlier ones. The list is
	 * null until setShapes is called, and addShape uses it without a check.
	 */
	public ArrayList<ScribbleShape> shapes;
	/**
	 * The shape still being drawn. onDraw paints it after the committed list, and ACTION_UP moves
	 * it into shapes and clears it.
	 */
	public ScribbleShape currentShape;
	public boolean drawingMode = true;
	public GestureDetector gestureDetector;
	public Paint.Cap lineCap;
	public int lineColor;
	public float lineWidth;
	/**
	 * Scale passed to each committed shape's drawShape, which multiplies that shape's stroke width
	 * by it.
	 */
	public float zoom;
	public boolean selectionEnabled = false;
	public SelectionTracker<ScribbleShape> tracker;

	public AttachableScribblePad(Context context) {
		super(context);
		lineColor = Color.BLACK;
		lineWidth = 5;
		lineCap = Paint.Cap.ROUND;
	}

	public AttachableScribblePad(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		lineColor = Color.BLACK;
		lineWidth = 5;
		lineCap = Paint.Cap.ROUND;
	}

	public AttachableScribblePad(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		lineColor = Color.BLACK;
		lineWidth = 5;
		lineCap = Paint.Cap.ROUND;
	}

	/**
	 * Wraps an outside path as an unfilled shape of type 0, stroked in the current line color,
	 * width and cap. The shape keeps the given paint and switches anti-aliasing on in it.
	 */
	public final void addPath(Path path, Paint paint) {
		ScribbleShape scribbleShape = new ScribbleShape(null, null, lineColor, lineWidth, 0, paint);
		scribbleShape.lineCap = lineCap;
		scribbleShape.setPath(path);
		addShape(scribbleShape);
	}

	/**
	 * Like addPath, but uses type 3, stores the angle in offset and keeps bounds, which appendTo
	 * then writes instead of computing them from the points. The cap stays at the ScribbleShape
	 * default, ROUND.
	 */
	public final void addPathWithBounds(Path path, Paint paint, int shapeType, float angle, RectF bounds) {
		ScribbleShape scribbleShape = new ScribbleShape(null, null, lineColor, lineWidth, 3, paint);
		scribbleShape.setPath(path);
		scribbleShape.offset = angle;
		scribbleShape.bounds = bounds;
		addShape(scribbleShape);
	}

	/**
	 * Only appends to the list; callers that want the change shown must call invalidate
	 * themselves, as onTouchEvent does.
	 */
	public void addShape(ScribbleShape scribbleShape) {
		shapes.add(scribbleShape);
	}

	public final void addPoints(ArrayList<PointF> pointFList) {
		ScribbleShape scribbleShape = new ScribbleShape(null, null, lineColor, lineWidth);
		scribbleShape.addPoints(pointFList);
		addShape(scribbleShape);
	}

	/**
	 * Builds a polyline from the points and closes it, so later cubicTo calls on the shape do
	 * nothing and drawShape closes its trimmed segment.
	 */
	public final void addPointsWithType(ArrayList<PointF> pointFList, int type) {
		ScribbleShape scribbleShape = new ScribbleShape(null, null, lineColor, lineWidth, type);
		scribbleShape.addPoints(pointFList);
		scribbleShape.close();
		addShape(scribbleShape);
	}

	public final void addClosedPoints(ArrayList<PointF> pointFList, boolean handleSingleTouch) {
		ScribbleShape scribbleShape = new ScribbleShape(null, null, lineColor, lineWidth);
		scribbleShape.addPoints(pointFList);
		scribbleShape.close();
		addShape(scribbleShape);
	}

	public final boolean isDrawingMode() {
		return drawingMode;
	}

	public abstract void onShapeAdded();
	
	/**
	 * Builds a straight line of type 20 from the first two points; when line ends are requested,
	 * the type becomes 1 or 5 by direction. Example: (0,0) then (10,-5) gives slope -0.5, so
	 * flipped is true, and x grows, so the type is 1. A vertical line uses y instead: downward
	 * gives 1, upward gives 5. A list with a single point leaves only a moveTo.
	 */
	public final void addFreehandPoints(ArrayList<PointF> pointFList, boolean hasLineEnds) {
		PointF previous = null;
		ScribbleShape freehandCurve = new ScribbleShape(null, null, lineColor, lineWidth, 20);
		freehandCurve.lineCap = lineCap;
		freehandCurve.hasLineEnds = hasLineEnds;
		// Only the first two points are used: they define a straight line.
		for (int i = 0, j = pointFList.size(); i < j; i++) {
			PointF now = pointFList.get(i);
			if (i == 0) {
				freehandCurve.path.moveTo(now.x, now.y);
				previous = now;
			} else if (i == 1) {
				float x = now.x - previous.x;
				// A vertical line skips the slope test, which avoids dividing by zero, and leaves
				// flipped unchanged.
				if (x != 0) {
					freehandCurve.flipped = ((now.y - previous.y) / x) < 0;
				}
				if (hasLineEnds) {
					freehandCurve.shapeType = previous.x == now.x ? (previous.y < now.y ? 1 : 5) : (previous.x < now.x ? 1 : 5);
				}
				freehandCurve.path.lineTo(now.x, now.y);
			}
		}
		addShape(freehandCurve);
	}

	@Override
	public void onDraw(Canvas canvas) {
		final long start = System.currentTimeMillis();
		android.util.Log.d("freedraw", "freedraw onDraw start : " + (System.currentTimeMillis() - start));

		super.onDraw(canvas);

		canvas.save();
		if (shapes != null && shapes.size() != 0) {
			for (ScribbleShape shape : shapes) {
				shape.drawShape(canvas, null, zoom);
			}
		}
		if (currentShape != null) {
			// The in-progress shape goes through Drawable.draw, which uses scale 1 and so ignores
			// zoom.
			currentShape.draw(canvas);
		}
		canvas.restore();
		android.util.Log.d("freedraw", "freedraw onDraw end : " + (System.currentTimeMillis() - start));
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Outside drawing mode nothing is handled and false is returned, so the event is not
		// consumed here.
		if (drawingMode) {
			final long start = System.currentTimeMillis();

			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				android.util.Log.d("freedraw", "freedraw ACTION_UP start : " + (System.currentTimeMillis() - start));

				Log.w("gesture", "MotionEvent.ACTION_UP");
				// The shape is committed before the gesture detector sees this same ACTION_UP, and
				// onShapeAdded runs only once the shape is already in the list.
				if (currentShape != null) {
					android.util.Log.d("freedraw", "freedraw insertShape start : " + (System.currentTimeMillis() - start));
					addShape(currentShape);
					android.util.Log.d("freedraw", "freedraw insertShape end : " + (System.currentTimeMillis() - start));

					onShapeAdded();
					invalidate();
					currentShape = null;
				}
				android.util.Log.d("freedraw", "freedraw ACTION_UP end : " + (System.currentTimeMillis() - start));
			} 

			android.util.Log.d("freedraw", "freedraw default start : " + (System.currentTimeMillis() - start));

			// Every event in drawing mode reaches the detector, including the ACTION_UP just
			// handled. gestureDetector must therefore be assigned before any touch arrives.
			gestureDetector.onTouchEvent(motionEvent);
			
			android.util.Log.d("freedraw", "freedraw default end : " + (System.currentTimeMillis() - start));
		}

		return drawingMode;
	}

	public void setDrawingMode(boolean drawingMode) {
		this.drawingMode = drawingMode;
	}

	public void setLineCap(Paint.Cap cap) {
		lineCap = cap;
	}

	public void setLineColor(int color) {
		lineColor = color;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setShapes(ArrayList<ScribbleShape> shapeList) {
		shapes = shapeList;
	}

	/**
	 * Uses tracker directly, so tracker has to be assigned before this is called.
	 */
	public void setTarget(ScribbleShape target) {
		tracker.setTarget(target);
	}
}
