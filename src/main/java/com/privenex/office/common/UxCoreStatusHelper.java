package com.privenex.office.common;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The editors' common status, as the tool bars and inline pop-ups read it: whether the document is
 * modified, and what cut, copy, paste and select-all may do on the current selection. update()
 * reads it again from the engine after each change of the selection.
 */
public class UxCoreStatusHelper {

    protected final UxDocEditorBase mActivity;
    protected final IClipboardHelper mClipboard;
    protected final EvEditorObjectProc mObjectProc;
    protected final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();

    private boolean mCanCopyCut;
    private boolean mCanFormatPaste;

    public UxCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
        mActivity = activity;
        mClipboard = clipboard;
        mObjectProc = objectProc;
        update();
    }

    public void update() {
        int objectType = mObjectProc != null ? mObjectProc.getObjectType() : 0;
        mCanCopyCut = objectType != 0 || mCoreInterface.canCut();
        mCanFormatPaste = mCoreInterface.canFormatPaste();
    }

    public boolean isModified() {
        return mCoreInterface.isModified();
    }

    public boolean canCopyCut() {
        return mCanCopyCut;
    }

    public boolean canPaste() {
        return mClipboard != null && mClipboard.hasClipboardData();
    }

    public boolean canSelectAll() {
        return true;
    }

    /** A cell range's paste: the sheet editor's own. */
    public boolean canPasteCell() {
        return false;
    }

    public boolean canFormatCopy() {
        return mCanCopyCut;
    }

    public boolean canFormatPaste() {
        return mCanFormatPaste;
    }
}
