package com.privenex.office.common;

import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * Hands an editor's touches on the document to the engine and the screen: a tap moves the cursor
 * (a sheet's active cell, a document's caret) to the touched point, a long press goes to the
 * screen's own handling.
 */
public class UiCoreEventListener {

	private final UxDocViewerBase m_oViewer;

	public UiCoreEventListener(UxDocViewerBase viewer) {
		m_oViewer = viewer;
	}

	public void onTouchPoint(int x, int y) {
		CoCoreFunctionInterface.getInstance().caretMark(x, y);
	}

	public void onLongPress(int x, int y) {
		m_oViewer.onLongPress(x, y);
	}
}
