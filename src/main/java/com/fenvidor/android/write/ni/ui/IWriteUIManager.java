/*
 * Declares the UI manager a write activity works through. It covers UI, popup and font-list setup,
 * the response to document load and configuration changes, enabling options-menu items, and toast
 * and progress messages. It also hands out the finder view, the context menu handler and the
 * SPopupManager, so callers reach them through one object.
 */
package com.fenvidor.android.write.ni.ui;

import android.content.res.Configuration;

import com.fenvidor.android.common.spopup.v2.SPopupManager;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.IActionbarManager;

public interface IWriteUIManager {
	public void initializeUI();

	public void initializeSPopupContents(int id);

	public void initFontList();

	public void handleAfterDocumentLoaded();

	public void onConfigurationChanged(Configuration newConfig);

	public void setAllOptionsMenuItemEnabled();

	/**
	 * This overload takes a boxed Boolean rather than a primitive, so callers are able to pass
	 * null.
	 */
	public void setAllOptionsMenuItemEnabled(Boolean enabled);

	public FinderView getFinderView();

	public IWriteContextMenuHandler getContextMenuHandler();

	public int getSPopupDepthViewId(int id);

	public SPopupManager getSPopupManager();

	public boolean isFinderView();

	public boolean isShowSPopup();

	public boolean createOptionsMenu();

	public boolean onPrepareOptionsMenu(IActionbarManager actionbar);
	
	public void setSupportContextMenu(boolean support);
	
	/**
	 * handle the progress dialog
	 */
	void handleProgressDlg(int msgID, int kind, String msg, boolean isProgress);
	
	public void cancelToast();
	
	public void showToastMessage(String str);
	public void showToastMessage(String str, int length);
	public void showToastMessage(String str, int length, int plusTop);
	public void showToastMessage(String str, int length, int plusLeft, int plusRight, int plusTop);
	public void showCustomToastMessage(String str);
	
	public void showZoomToast(float ratio);
	public void showPageToastMessage(int visiblePageIndex, int lastPageIndex);
}
