package com.sysafen.officemanager.powerpoint;

import android.os.Bundle;

import com.privenex.office.common.UxDocViewerBase;

/**
 * The slide show of a presentation (.pps, .ppsx): doc type 3 in the viewer, opened through the engine once
 * the surface has its size, scrolled and zoomed with the plain gestures. A show has no find bar and
 * no navigation bar buttons.
 */
public class UxSlideShowActivity extends UxDocViewerBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setDocType(3);
		super.onCreate(savedInstanceState);
		setGestureDetector(GestureStatus.Viewer);
		m_oSurfaceView.setOpenDocumentListener(() -> openDocument(false));
	}

	@Override
	public void startFindMode(boolean replace) {
	}

	@Override
	public void setEvListener() {
		m_oCoreInterface.setListener(m_oViewerCB, null, null, null, null, null);
	}

	@Override
	protected void initRibbonTabNavigationBarEvent() {
	}
}
