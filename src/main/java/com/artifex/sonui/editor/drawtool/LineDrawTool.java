/*
 * Two-point line tool: startAnnotAt fixes the start from the first touch with the configured end
 * styles, and each later move replaces the end point. saveAnnot writes a line annotation with both
 * style codes, but only when the document is a MuPDFDoc; for other documents saving does nothing.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.LineAnnotation;

public class LineDrawTool extends PageBasedAnnotDrawTool {

	/**
	 * Style codes copied onto every LineAnnotation this tool or ArrowDrawTool creates.
	 */
	protected int startStyle;
	protected int endStyle;

	public LineDrawTool(int color, int opacity, float thickness, int startStyle, int endStyle) {
		this.color = color;
		this.thickness = thickness;
		this.startStyle = startStyle;
		this.endStyle = endStyle;
		this.opacity = opacity;
	}

	@Override
	public boolean canDrawContinuously() {
		// Returning false makes saveAnnots select the newly saved annotation on PDF page views.
		return false;
	}

	@Override
	public void continueDrawAt(DocPageView drawingPage, DrawingAnnotation annot, int x, int y) {
		// Each move overwrites the end point instead of appending, so only the last drag position
		// counts.
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		((LineAnnotation) annot).setEndPoint(p);
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		LineAnnotation lineAnnot = (LineAnnotation)annot;

		// A line with either point missing is skipped, as is any document that is not a MuPDFDoc.
		if (lineAnnot.startPoint() != null
				&& lineAnnot.endPoint() != null
				&& drawingPage.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc)drawingPage.getDoc()).createLineAnnotation(drawingPage.getPageNumber(),
					lineAnnot.startPoint(),
					lineAnnot.endPoint(),
					lineAnnot.getLineThickness(),
					lineAnnot.getLineColor(),
					lineAnnot.getStartingStyle(),
					lineAnnot.getEndingStyle(),
					lineAnnot.getOpacity());
		}
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		LineAnnotation annot = new LineAnnotation(drawingPage, color, opacity, thickness);
		annot.setStartingStyle(startStyle);
		annot.setEndingStyle(endStyle);
		annot.setStartPoint(drawingPage.screenToPage(new PointF(x, y)));
		return annot;
	}
}
