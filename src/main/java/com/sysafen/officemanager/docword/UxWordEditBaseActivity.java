package com.sysafen.officemanager.docword;

import android.graphics.Bitmap;

import com.privenex.office.common.UxDocEditorBase;

/**
 * Base of the word-processor editors (Word and HWP documents).
 */
public abstract class UxWordEditBaseActivity extends UxDocEditorBase {

	/** Whether the editing marks (paragraph ends, spaces) are shown, as the settings keep it. */
	protected boolean mIsShowEditSymbol;
	/** The zoom before the mobile view mode, 0 while none was kept. */
	protected int mPrevMobileViewModeZoomRate;

	/** The ruler's image that the engine asks for: blank, the engine draws its marks. */
	public Bitmap OnGetRulerbarBitmap(int bmp_width, int bmp_height, Bitmap.Config config) {
		return Bitmap.createBitmap(bmp_width, bmp_height, config);
	}

	/** The document shows as pages (not the mobile view). */
	public boolean isPageLayoutMoe() {
		return !m_oCoreInterface.isWordMobileViewMode();
	}

	/** The engine entered or left the header and footer: the ribbon's commands follow. */
	public void onHeaderFooterMode(boolean enable) {
		if (getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}
}
