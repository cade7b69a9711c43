package com.sysafen.officemanager.excel;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.EV;

/**
 * The sheet editor's status: the editors' common status and the sheet's edit mode (1 ready, 2 a
 * long press in edit, 4 typing in the cell, 8 typing in the formula bar, 16 picking a range for a
 * formula, 64 typing in a text box), its protection and the current cell's memo and hyperlink.
 */
public class UxSheetCoreStatusHelper extends UxCoreStatusHelper {

	/** A hyperlink to a cell of the workbook. */
	private static final int LINK_TYPE_CELL = 32;

	private int mEditMode = 1;

	public UxSheetCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
		super(activity, clipboard, objectProc);
	}

	public int getEditMode() {
		return mEditMode;
	}

	public void setEditMode(int mode) {
		mEditMode = mode;
	}

	public boolean isEditMode() {
		return mEditMode == 2 || mEditMode == 4 || mEditMode == 8;
	}

	public boolean isEditTextMode() {
		return mEditMode == 4;
	}

	public boolean isEditFormulaBarMode() {
		return mEditMode == 8;
	}

	public boolean isSelectionFunctionMode() {
		return mEditMode == 16;
	}

	public boolean IsEditInTextboxMode() {
		return mEditMode == 64;
	}

	public boolean isCurrentSheetProtected() {
		return mCoreInterface.isCurrentSheetProtected();
	}

	public boolean isSheetTextBox() {
		return mCoreInterface.isSheetTextBox();
	}

	/** The memo of the active cell: the engine activates the memo of the cell that the cursor is on. */
	public boolean hasMemoInCell() {
		return mCoreInterface.getActivatedMemoId() > 0;
	}

	/** A touch moves the cursor to the touched cell first, so its memo is the active cell's. */
	public boolean hasMemoAtPosition(int x, int y) {
		return hasMemoInCell();
	}

	public boolean hasHyperlinkInCell() {
		EV.HYPER_LINK_EDITOR info = mCoreInterface.getSheetHyperLinkInfo();
		return info != null && info.bUse;
	}

	public boolean hasHyperlinkAtPosition(int x, int y) {
		return hasHyperlinkInCell();
	}

	public boolean isBookmarkHyperlink() {
		EV.HYPER_LINK_EDITOR info = mCoreInterface.getSheetHyperLinkInfo();
		return info != null && info.bUse && info.nLinkType == LINK_TYPE_CELL;
	}

	public boolean isBookmarkHyperlinkAtPosition(int x, int y) {
		return isBookmarkHyperlink();
	}
}
