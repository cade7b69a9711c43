/*
 * Freehand drawing tool: the first touch starts an InkAnnotation holding one page-space point, and
 * each later move appends another point. saveAnnot writes the collected points, thickness, color
 * and opacity to the page's document as an ink annotation.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.InkAnnotation;
import com.artifex.sonui.editor.annot.MultiVerticesShapeAnnotation;

public class InkDrawTool extends PageBasedAnnotDrawTool {

	public InkDrawTool(int color, int opacity, float thickness) {
		this.color = color;
		this.thickness = thickness;
		this.opacity = opacity;
	}

	@Override
	public boolean canDrawContinuously() {
		// Returning true makes saveAnnots skip selecting the last annotation after saving.
		return true;
	}

	@Override
	public void continueDrawAt(DocPageView drawingPage, DrawingAnnotation annot, int x, int y) {
		// Screen coordinates are converted to page space so the stored points do not depend on
		// zoom or scroll.
		PointF p = drawingPage.screenToPage(new PointF(x, y));
		((InkAnnotation) annot).add(p);
	}

	@Override
	public void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot) {
		InkAnnotation inkAnnot = (InkAnnotation)annot;

		drawingPage.getDoc().createInkAnnotation(drawingPage.getPageNumber(),
				inkAnnot.points(),
				inkAnnot.getLineThickness(),
				inkAnnot.getLineColor(),
				inkAnnot.getOpacity());
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		MultiVerticesShapeAnnotation annot = new InkAnnotation(drawingPage, color, opacity, thickness);
		annot.add(drawingPage.screenToPage(new PointF(x, y)));
		return annot;
	}
}
