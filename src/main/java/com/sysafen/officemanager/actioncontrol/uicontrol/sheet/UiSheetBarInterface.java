/*
 * Declares what a sheet bar implementation offers: creating and showing its view and ribbon,
 * adding and selecting sheets, reading sheet names and counts, scrolling to a sheet, reacting to
 * orientation and locale changes, and exposing a Handler.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.os.Handler;
import android.view.View;

public interface UiSheetBarInterface
{
	/**
	 * A sheet-name length limit of 31; it is implicitly public static final, and nothing here
	 * enforces it.
	 */
	int MAX_SHEET_NAME			= 31;
	
	View getNativeView();
	
	void constructSheetbar();
	void createView();

	void show(boolean _bShow);
	boolean isShow();
	
	void showRibbon(boolean _bShow);
	
	void initializeSheetCellInfo();
	
	void onChangeOrientation(int _nOrientation);
	void onLocale();

	void addSheet(int _nIndex);
	
	void setNewSheetBtnEnabled(boolean enable);
	public boolean isRenameMode();
	
	void setSelectedSheet(final int _nIndex );
	int getSelectedIndex();
	int getSheetItemCount();

	void setShowPanel(boolean _bShow);
	
	void checkSheetItemsScreenOver();
	
	void dissmissPopupButton();
	
	void showAnimation(boolean _bShow);
	
	void moveSheetbarScroll(int selectSheet);
	
	String getSheetItemString(int _nIndex);
	
	Handler getHandler();
}
