/*
 * Tap-by-tap tool for open polylines. The first tap creates a PolyLineAnnotation with one vertex;
 * later taps and moves call moveEndPoint on that same annotation, and endDraw calls applyEndPoint
 * while keeping it current. A double tap runs endDraw, repaints and releases the page and
 * annotation, so the next tap starts a new polyline. saveAnnot writes the points to a MuPDFDoc
 * only.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.PolyLineAnnotation;

public class PolyLineDrawTool extends PageBasedAnnotDrawTool {

	public PolyLineDrawTool(int color, int opacity, float thickness) {
		this.color = color;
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
		((PolyLineAnnotation) annot).moveEndPoint(p);
	}

	@Override
	public void endDraw() {
		// Unlike the base endDraw, the current annotation and page are kept, so the next tap
		// extends the same polyline.
		if (drawingAnnot != null) {
			((PolyLineAnnotation)drawingAnnot).applyEndPoint();
		}
	}

	@Override
	public void onDoubleTapped(Point point) {
		endDraw();
		drawingPage.invalidate();
		unselectDrawingPage();
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		PolyLineAnnotation polyline = (PolyLineAnnotation)annot;

		if (drawingPage.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc)drawingPage.getDoc()).createPolyLineAnnotation(drawingPage.getPageNumber(),
					polyline.points(),
					polyline.getLineThickness(),
					polyline.getLineColor(),
					polyline.getOpacity());
		}
	}

	@Override
	public void selectDrawingPage(DocPageView dpv) {
		// While a polyline is in progress, a tap on another page does not switch pages; its screen
		// point goes to the current page.
		if (drawingPage == null) {
			super.selectDrawingPage(dpv);
		}
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		// An active draft is reused, and the base startDraw then adds it again to the same page
		// set, where the duplicate is ignored.
		PolyLineAnnotation polyline = (PolyLineAnnotation) drawingAnnot;
		if (polyline == null) {
			polyline = new PolyLineAnnotation(drawingPage, color, opacity, thickness);
			polyline.add(p);
		} else {
			polyline.moveEndPoint(p);
		}
		return polyline;
	}
}
