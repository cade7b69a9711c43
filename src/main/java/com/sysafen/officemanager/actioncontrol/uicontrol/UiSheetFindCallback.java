/*
 * Drives find and replace for a spreadsheet while an action mode is open. Opening the mode hides
 * the viewer title and posts -521 to the viewer handler. Closing it restores the title, posts -520
 * and gives focus back to the surface view. find and replace hide the soft keyboard, refresh the
 * cached strings only when the typed text differs, then pass them to the core sheet search or
 * replace call.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;

import com.privenex.common.UserClasses;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetFindCallback extends UiEditorFindCallback {

	public UiSheetFindCallback(Context context) {
		super(context);
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {		
		mViewer.setTitleOff();
		mViewer.m_oHandler.sendEmptyMessage(-521);
		return super.onCreateActionMode(mode, menu);
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {		
		super.onDestroyActionMode(mode);
		mViewer.setTitle();
		mViewer.m_oHandler.sendEmptyMessage(-520);
		mViewer.getSurfaceView().requestFocus();
	
	}

	@Override
	public void find(String txt, boolean dirForward) {

		EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());

		// The cached text is kept when it matches txt under the current case rule. With match case
		// off, a cached "Total" survives a search for "total", so "Total" is what gets sent.
		if ((mTextToFind == null) ||
				(mbMatchCase && !mTextToFind.equals(txt)) || // Check for Match Case option
				(!mbMatchCase && !mTextToFind.equalsIgnoreCase(txt))) { // Case insensitive check
			mTextToFind = txt;
		}

		mCoreInterface.sheetFindText(mTextToFind, mbMatchCase, mbWholeWordOnly, dirForward, false);
	}

	@Override
	public void onFindModeChanged(boolean bShow) {
		super.onFindModeChanged(bShow);

		// Runs only when find mode is being hidden while m_nMode is 1. A protected sheet is
		// checked first, so its toast wins over the pivot table one.
		if (m_nMode == 1 && bShow != true) {			
			SheetEditActivity mViewer = (SheetEditActivity) this.mViewer;
			if (mCoreInterface.isCurrentSheetProtected()) {
				mViewer.showToast(mViewer.getResources().getString(R.string.string_errmsg_cannot_modified_protect_sheet), 1);
			} else if (mViewer.IsPivotTableInSheet()) {
				mViewer.showToast(mViewer.getResources().getString(R.string.dm_cannot_modified_pivottable_sheet), 1);
			}
		}
	}

	@Override
	public boolean checkReplaceOffered() {		
		return super.checkReplaceOffered() && !mCoreInterface.isCurrentSheetProtected();
	}

	@Override
	public void replace(String sTextToFind, String sTextToReplace, UserClasses.REPLACE_MODE enMode) {
		EditorUtil.hideIme(mViewer, mReplaceEditText.getWindowToken());

		// Both cached strings are replaced together if either is null or the search text differs
		// under the case rule. They are also replaced if the replacement differs at all, even only
		// in case.
		if ((mTextToFind == null || mTextToReplace == null) ||
		(mbMatchCase && !mTextToFind.equals(sTextToFind)) ||				// Check for Match Case option
		(!mbMatchCase && !mTextToFind.equalsIgnoreCase(sTextToFind)) ||	// Case insensitive check
		!mTextToReplace.equals(sTextToReplace)) {
			mTextToFind = sTextToFind;
			mTextToReplace = sTextToReplace;
		}

		mCoreInterface.sheetReplaceText(mTextToFind, mbMatchCase, mbWholeWordOnly, true, mTextToReplace, enMode);
	}
}
