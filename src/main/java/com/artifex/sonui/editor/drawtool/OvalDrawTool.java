/*
 * Drag tool for ellipses: the first touch sets the start point and each move replaces the end
 * point of an OvalAnnotation. saveAnnot hands the annotation's bounding rectangle with line and
 * fill colors to a MuPDFDoc as a circle annotation. Other document types are left untouched.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.OvalAnnotation;
import com.artifex.sonui.editor.annot.SimpleShapeAnnotation;

public class OvalDrawTool extends PageBasedAnnotDrawTool {

	public OvalDrawTool(int color, int fillColor, int opacity, float thickness) {
		this.color = color;
		this.fillColor = fillColor;
		this.thickness = thickness;
		this.opacity = opacity;
	}

	@Override
	public boolean canDrawContinuously() {
		// Returning false makes saveAnnots select the new annotation on PDF page views after
		// saving.
		return false;
	}

	@Override
	public void continueDrawAt(DocPageView drawingPage, DrawingAnnotation annot, int x, int y) {
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		((OvalAnnotation) annot).setEndPoint(p);
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		OvalAnnotation ovalAnnot = (OvalAnnotation)annot;

		// The rectangle is copied into a new RectF, so the document call gets a separate object
		// from the one the annotation keeps.
		if (drawingPage.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc)drawingPage.getDoc()).createCircleAnnotation(drawingPage.getPageNumber(),
					new RectF(ovalAnnot.getRect()),
					ovalAnnot.getLineThickness(),
					ovalAnnot.getLineColor(),
					ovalAnnot.getFillColor(),
					ovalAnnot.getOpacity());
		}
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		SimpleShapeAnnotation annot = new OvalAnnotation(drawingPage, color, fillColor, opacity, thickness);
		annot.setStartPoint(drawingPage.screenToPage(new PointF(x, y)));
		return annot;
	}
}
