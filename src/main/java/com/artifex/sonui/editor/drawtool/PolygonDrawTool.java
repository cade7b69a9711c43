/*
 * Tap-by-tap tool for filled polygons. The first tap creates a PolygonAnnotation with one vertex;
 * later taps and moves call moveEndPoint on it, and endDraw calls applyEndPoint while keeping it
 * current. A double tap runs endDraw, then complete repeats the first vertex to close the outline
 * before the page and annotation are released. saveAnnot writes the points with line and fill
 * colors to a MuPDFDoc only.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.PolygonAnnotation;

public class PolygonDrawTool extends PageBasedAnnotDrawTool {

	public PolygonDrawTool(int color, int fillColor, int opacity, float thickness) {
		this.color = color;
		this.fillColor = fillColor;
		this.thickness = thickness;
		this.opacity = opacity;
	}

	@Override
	public boolean canDrawContinuously() {
		// Returning true makes saveAnnots skip selecting the last annotation.
		return true;
	}

	@Override
	public void continueDrawAt(DocPageView drawingPage, DrawingAnnotation annot, int x, int y) {
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		((PolygonAnnotation) annot).moveEndPoint(p);
	}

	@Override
	public void endDraw() {
		// The current polygon and page stay set, so the next tap adds to the same outline.
		if (drawingAnnot != null) {
			((PolygonAnnotation)drawingAnnot).applyEndPoint();
		}
	}

	@Override
	public void onDoubleTapped(Point point) {
		endDraw();
		// Closing happens only after endDraw, so the last moved point is handled before the first
		// vertex is repeated.
		if (drawingAnnot != null) {
			((PolygonAnnotation)drawingAnnot).complete();
		}
		drawingPage.invalidate();
		unselectDrawingPage();
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		PolygonAnnotation polygon = (PolygonAnnotation)annot;

		if (drawingPage.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc)drawingPage.getDoc()).createPolygonAnnotation(drawingPage.getPageNumber(),
					polygon.points(),
					polygon.getLineThickness(),
					polygon.getLineColor(),
					polygon.getFillColor(),
					polygon.getOpacity());
		}
	}


	@Override
	public void selectDrawingPage(DocPageView dpv) {
		// While a polygon is in progress, taps on another page go to the current page instead of
		// switching.
		if (drawingPage == null) {
			super.selectDrawingPage(dpv);
		}
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		// An active draft is reused rather than replaced, so every tap before the double tap
		// shapes one polygon.
		PolygonAnnotation polygon = (PolygonAnnotation) drawingAnnot;
		if (polygon == null) {
			polygon = new PolygonAnnotation(drawingPage, color, fillColor, opacity, thickness);
			polygon.add(p);
		} else {
			polygon.moveEndPoint(p);
		}
		return polygon;
	}
}
