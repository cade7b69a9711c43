/*
 * Drag tool for rectangles: the first touch sets the start point and each move replaces the end
 * point of a RectangleAnnotation. saveAnnot sends the annotation's bounding rectangle with line
 * and fill colors to a MuPDFDoc as a square annotation. Other document types are not written.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.RectangleAnnotation;
import com.artifex.sonui.editor.annot.SimpleShapeAnnotation;

public class RectangleDrawTool extends PageBasedAnnotDrawTool {

	public RectangleDrawTool(int color, int fillColor, int opacity, float thickness) {
		this.color = color;
		this.fillColor = fillColor;
		this.thickness = thickness;
		this.opacity = opacity;
	}

	@Override
	public boolean canDrawContinuously() {
		// Returning false makes saveAnnots select the saved annotation on PDF page views.
		return false;
	}

	@Override
	public void continueDrawAt(DocPageView drawingPage, DrawingAnnotation annot, int x, int y) {
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		((RectangleAnnotation) annot).setEndPoint(p);
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		RectangleAnnotation rectangle = (RectangleAnnotation)annot;
		// The rectangle is copied into a new RectF before the call, and nothing is saved unless
		// the document is a MuPDFDoc.
		if (drawingPage.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc) drawingPage.getDoc()).createSquareAnnotation(drawingPage.getPageNumber(),
					new RectF(rectangle.getRect()),
					rectangle.getLineThickness(),
					rectangle.getLineColor(),
					rectangle.getFillColor(),
					rectangle.getOpacity());
		}
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		SimpleShapeAnnotation annot = new RectangleAnnotation(drawingPage, color, fillColor, opacity, thickness);
		annot.setStartPoint(drawingPage.screenToPage(new PointF(x, y)));
		return annot;
	}
}
