/*
 * Gives each editor screen one inline popup object, which forwards its calls to a screen-specific
 * popup chosen by the constructor overload. Word, sheet, slide, PDF and plain-text activities each
 * get their own subclass, and the HWP editor is served by the viewer popup. Callers create the
 * popup for an inline type and then show, hide, query or finish it. Create, finish, show, hide,
 * isShow, enableObjectState, isClicked and setClicked go straight to the chosen delegate. The only
 * state kept here is the last type passed to create, which getInlineType returns.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import com.privenex.office.common.EvObjectProc;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

public class UiInlinePopup {

    /**
     * Set by whichever constructor runs, so it is non-null after construction.
     */
    private UiBaseInlinePopup mBaseInlinePopup;
    private int mInlineType;

    public UiInlinePopup(WordEditActivity activity, EvObjectProc objectProc) {
        mBaseInlinePopup = new UiWordInlinePopup(activity, objectProc);
    }

    public UiInlinePopup(SheetEditActivity activity, EvObjectProc objectProc) {
        mBaseInlinePopup = new UiSheetInlinePopup(activity, objectProc);
    }

    public UiInlinePopup(SlideEditActivity activity, EvObjectProc objectProc) {
        mBaseInlinePopup = new UiSlideInlinePopup(activity, objectProc);
    }

    public UiInlinePopup(UxHwpEditorActivity activity, EvObjectProc objectProc) {
        mBaseInlinePopup = new UiViewerInlinePopup(activity, objectProc);
    }

    public UiInlinePopup(UxPdfViewerActivity activity, EvObjectProc objectProc) {
        mBaseInlinePopup = new UiPdfInlinePopup(activity, objectProc);
    }

    public UiInlinePopup(UxTextEditorActivity activity, EditCtrl edtText) {
        mBaseInlinePopup = new UiTextInlinePopup(activity, edtText);
    }

    public void onConfigChagned() {
    }

    public boolean create(int inlineType) {
        // Stored before delegating, so getInlineType returns this value even when the delegate's
        // create reports failure.
        mInlineType = inlineType;
        return mBaseInlinePopup.create(inlineType);
    }

    public void finish() {
        mBaseInlinePopup.finish();
    }

    public void show(boolean isEditable) {
        // The one-argument form passes noFocus as false.
        mBaseInlinePopup.show(isEditable, false);
    }

    public void show(boolean isEditable, boolean noFocus) {
        mBaseInlinePopup.show(isEditable, noFocus);
    }

    public void hide() {
        mBaseInlinePopup.hide();
    }

    public boolean isShow() {
        return mBaseInlinePopup.isShow();
    }

    public void enableObjectState(int index, boolean status) {
        mBaseInlinePopup.enableObjectState(index, status);
    }

    public boolean isClicked() {
        return mBaseInlinePopup.isClicked();
    }

    public void setClicked(boolean status) {
        mBaseInlinePopup.setClicked(status);
    }

    public int getInlineType() {
        return mInlineType;
    }
}
