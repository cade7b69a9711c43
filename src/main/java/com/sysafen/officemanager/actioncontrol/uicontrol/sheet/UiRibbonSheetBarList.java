package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import com.sysafen.officemanager.excel.SheetEditActivity;

/**
 * The phone's sheet tabs in edit mode: made the first time that they are shown, and rebuilt when
 * the view mode changes.
 */
public class UiRibbonSheetBarList extends UiSheetbar {

	public UiRibbonSheetBarList(SheetEditActivity activity) {
		super(activity);
	}

	@Override
	public void showRibbon(boolean _bShow) {
		if (_bShow && m_oTabLayout == null)
			createView();
		show(_bShow);
	}

	public void onChangeViewMode() {
		constructSheetbar();
	}
}
