package com.sysafen.officemanager.excel;

import android.content.Context;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;

/**
 * The engine's calls to the sheet editor: the document editor's, and the indicator of a formula
 * error in the active cell, shown as the sheet editor's pop-up at the indicator's top right.
 */
public class ICoSheetEditorCB extends ICoDocEditorCB {

    private int m_nFormulaErrType = 0;

    public ICoSheetEditorCB(Context context, EvObjectProc objectProc, IClipboardHelper clipboardHelper) {
        super(context, objectProc, clipboardHelper);
    }

    /** The error type and indicator rectangle (left, top, right, bottom); type 0 and no rectangle when the cell has none. */
    public void OnSheetFormulaErrInfoRect(int nErrType, int[] rect) {
        SheetEditActivity activity = (SheetEditActivity) m_oEditor;
        if (nErrType > 0 && rect != null && nErrType != m_nFormulaErrType)
            activity.showFormulaErrInfoPopup(activity, rect[2], rect[1]);
        m_nFormulaErrType = nErrType;
    }
}
