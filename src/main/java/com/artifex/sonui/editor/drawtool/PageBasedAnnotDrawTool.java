/*
 * Shared base for drawing tools that keep draft annotations per page until they are saved.
 * startDraw selects a page and asks the subclass's startAnnotAt for an annotation; continueDraw
 * passes later points to continueDrawAt, and drawOverlay paints each page's drafts. end saves
 * every page's drafts through saveAnnot, marks the document of each selected page modified, then
 * clear detaches the tool from those pages. The style setters restyle every draft at once and
 * repaint the affected pages.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.Canvas;
import android.graphics.Point;

import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PageBasedAnnotDrawTool implements DrawTool {

	/**
	 * Annotation receiving points; null between gestures once unselectDrawingPage has run, which
	 * turns continueDraw into a no-op.
	 */
	protected DrawingAnnotation drawingAnnot;
	protected DocPageView drawingPage;
	// The list of the pages users have started to draw.
	protected final Set<DocPageView> drawingPageList = new HashSet<DocPageView>();
	// Record annotations on each page.
	protected final Map<DocPageView, Set<DrawingAnnotation>> annotsEachPage = new HashMap<>();

	protected float thickness;
	protected int color;
	protected int opacity;
	protected int fillColor;

	/**
	 * Each page's drafts go through saveAnnots, then the map is emptied so nothing is saved twice.
	 */
	private void saveAnnotsEachPage() {
		for (DocPageView docPageView : annotsEachPage.keySet()) {
			saveAnnots(docPageView, annotsEachPage.get(docPageView));
		}
		annotsEachPage.clear();
	}

	private void startDraw(float x, float y) {
		// The page's set is created on first use so the add below never meets null.
		if (!annotsEachPage.containsKey(drawingPage)) {
			annotsEachPage.put(drawingPage, new HashSet<DrawingAnnotation>());
		}
		drawingAnnot = startAnnotAt(drawingPage, x, y);
		// Polyline and polygon tools may return the same annotation again; the set keeps one copy.
		annotsEachPage.get(drawingPage).add(drawingAnnot);
		drawingPage.invalidate();
	}

	public abstract void continueDrawAt(DocPageView drawingPage, DrawingAnnotation drawingAnnot, int x, int y);

	@Override
	public void clear() {
		for (DocPageView dpv : drawingPageList) {
			dpv.detachDrawTool();
			dpv.invalidate();
		}
		annotsEachPage.clear();
		drawingAnnot = null;
		drawingPageList.clear();
		drawingPage = null;
	}

	@Override
	public void continueDraw(Point point) {
		// Moves that arrive with no current annotation are ignored.
		if (drawingAnnot == null) {
			return;
		}

		continueDrawAt(drawingPage, drawingAnnot, point.x, point.y);
		drawingPage.invalidate();
	}

	@Override
	public void drawOverlay(DocPageView dpv, Canvas canvas) {
		// Pages with no drafts draw nothing.
		if (!annotsEachPage.containsKey(dpv)) {
			return;
		}
		Set<DrawingAnnotation> annots = annotsEachPage.get(dpv);
		if (annots != null) {
			for (DrawingAnnotation drawingAnnotation : annots) {
				drawingAnnotation.draw(canvas);
			}
		}
	}

	@Override
	public void end() {
		// Saving must come before clear, which empties annotsEachPage and drawingPageList.
		saveAnnotsEachPage();
		for (DocPageView dpv : drawingPageList) {
			dpv.getDoc().setModified(true);
		}
		clear();
	}

	@Override
	public void endDraw() {
		// Only the current page and annotation are dropped; drafts stay until end saves them or
		// clear discards them.
		unselectDrawingPage();
	}

	@Override
	public boolean hasNotSaved() {
		// True as soon as any page has been selected.
		return !drawingPageList.isEmpty();
	}

	@Override
	public void onDoubleTapped(Point point) {
	}

	public abstract void saveAnnot(DocPageView drawingPage, DrawingAnnotation annot);

	public void saveAnnots(DocPageView drawingPage, Set<DrawingAnnotation> annots) {

		for (DrawingAnnotation annot : annots) {
			saveAnnot(drawingPage, annot);
		}

		// For non-continuous tools on a PDF page view, a worker task selects the page's last
		// annotation, the one just created; its work step is empty and the selection happens in
		// run.
		if (!canDrawContinuously() && drawingPage instanceof DocPdfPageView) {
			final MuPDFDoc doc = (MuPDFDoc) drawingPage.getDoc();
			final MuPDFPage page = (MuPDFPage) drawingPage.getPage();
			doc.getWorker().add(new Worker.Task() {
				@Override
				public void work() {

				}

				@Override
				public void run() {
					page.selectLastAnnot();
				}
			});
		}
	}

	/**
	 * Each selected page is attached to this tool and remembered, so clear can detach it and end
	 * can mark its document modified.
	 */
	public void selectDrawingPage(DocPageView dpv) {
		drawingPage = dpv;
		drawingPage.attachDrawTool(this);
		if (!drawingPageList.contains(drawingPage)) {
			drawingPageList.add(drawingPage);
		}
	}

	/**
	 * The new value applies to future annotations and to every draft on every selected page, and
	 * those pages are repainted; the line color, thickness and opacity setters below follow the
	 * same pattern.
	 */
	@Override
	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		for (DocPageView docPageView : drawingPageList) {
			if (!annotsEachPage.containsKey(docPageView)) {
				continue;
			}
			Set<DrawingAnnotation> annots = annotsEachPage.get(docPageView);
			for (DrawingAnnotation annot : annots) {
				annot.setFillColor(fillColor);
			}
			docPageView.invalidate();
		}
	}

	@Override
	public void setLineColor(int color) {
		this.color = color;
		for (DocPageView docPageView : drawingPageList) {
			if (!annotsEachPage.containsKey(docPageView)) {
				continue;
			}
			Set<DrawingAnnotation> annots = annotsEachPage.get(docPageView);
			for (DrawingAnnotation annot : annots) {
				annot.setLineColor(color);
			}
			docPageView.invalidate();
		}
	}

	@Override
	public void setLineThickness(float lineThickness) {
		this.thickness = lineThickness;
		for (DocPageView docPageView : drawingPageList) {
			if (!annotsEachPage.containsKey(docPageView)) {
				continue;
			}
			Set<DrawingAnnotation> annots = annotsEachPage.get(docPageView);
			for (DrawingAnnotation annot : annots) {
				annot.setLineThickness(lineThickness);
			}
			docPageView.invalidate();
		}
	}

	@Override
	public void setOpacity(int opacity) {
		this.opacity = opacity;
		for (DocPageView docPageView : drawingPageList) {
			if (!annotsEachPage.containsKey(docPageView)) {
				continue;
			}
			Set<DrawingAnnotation> annots = annotsEachPage.get(docPageView);
			for (DrawingAnnotation annot : annots) {
				annot.setOpacity(opacity);
			}
			docPageView.invalidate();
		}
	}

	public abstract DrawingAnnotation startAnnotAt(DocPageView drawingPage, float x, float y);

	@Override
	public void startDraw(DocPageView dpv, Point point) {
		selectDrawingPage(dpv);
		startDraw(point.x, point.y);
	}

	public void unselectDrawingPage() {
		drawingPage = null;
		drawingAnnot = null;
	}
}
