/*
 * Line tool whose startAnnotAt builds the same LineAnnotation as LineDrawTool's; dragging and
 * saving are inherited unchanged.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.LineAnnotation;

public class ArrowDrawTool extends LineDrawTool {

	public ArrowDrawTool(int color, int opacity, float thickness, int startStyle, int endStyle) {
		super(color, opacity, thickness, startStyle, endStyle);
	}

	@Override
	public DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y) {
		// The configured style codes are copied on, and LineAnnotation draws a head only for code
		// 4.
		LineAnnotation annot = new LineAnnotation(drawingPage, color, opacity, thickness);
		annot.setStartingStyle(startStyle);
		annot.setEndingStyle(endStyle);
		annot.setStartPoint(drawingPage.screenToPage(new PointF(x, y)));
		return annot;
	}
}
